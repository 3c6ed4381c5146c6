// Stand-in for Kotlin's CompletedContinuation: the marker of a continuation that has finished.
package app.coroutine;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class CompletedContinuation implements Continuation {
    public static final CompletedContinuation INSTANCE = new CompletedContinuation();

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }
}

// Stand-in for Kotlin's BaseContinuationImpl: a continuation that completes another.
package app.coroutine;

import coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public void releaseIntercepted() {
    }
}

/*
 * Extends the Kotlin coroutine base continuation with a per-instance cache of an intercepted
 * continuation. intercepted() returns the cached value when one is set, and releaseIntercepted()
 * replaces that cache with the library's shared completed marker once the continuation no longer
 * needs it.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {

    private CoroutineContext _context;

    public ContinuationImpl(Continuation completion) {
        super(completion);
        if (completion != null) {
            completion.getContext();
        }
    }

    @Override
    public CoroutineContext getContext() {
        Intrinsics.checkNotNull(null);
        throw null;
    }

    private transient Continuation intercepted;

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            getContext();
            throw null;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        if (continuation != null && continuation != this) {
            getContext();
            throw null;
        }
        // After this assignment the cache is non-null, so a later intercepted() call returns the
        // completed marker directly.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}

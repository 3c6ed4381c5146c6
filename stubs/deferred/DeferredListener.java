// Stand-in for Crashlytics' merged deferred-component lambdas; kind 9 makes the provided component the
// session manager's delegate.
package deferred;

import session.NativeSessionManager;
import session.SessionProvider;

public final class DeferredListener implements DeferredDispatcher.Handler {
    public final int kind;
    public final NativeSessionManager owner;

    public DeferredListener(int kind, NativeSessionManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handle(Object component) {
        owner.delegate.set((SessionProvider) component);
    }
}

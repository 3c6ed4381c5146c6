/*
 * Forwards session queries to a SessionProvider held in an AtomicReference that starts empty.
 * Until one is set, getAnalytics returns the shared NO_OP instance and isEnabled and hasSession
 * return false. The constructor enqueues a DeferredListener on the dispatcher. openSession never
 * calls the delegate; it logs at verbose level and enqueues an OpenSessionEvent on that same
 * dispatcher.
 */
package session;

import android.util.Log;

import deferred.DeferredDispatcher;
import deferred.DeferredListener;

import inject.Provider;

import events.OpenSessionEvent;

import java.util.concurrent.atomic.AtomicReference;

import settings.SessionSettings;

import metrics.SessionAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class NativeSessionManager implements SessionProvider {
    public static final SessionAnalytics NO_OP = new SessionAnalytics();
    public final AtomicReference<SessionProvider> delegate = new AtomicReference<>(null);
    public final Provider deferredDispatcher;

    public NativeSessionManager(Provider deferredDispatcher) {
        // The Provider is cast to DeferredDispatcher, so any other type throws ClassCastException.
        this.deferredDispatcher = deferredDispatcher;
        ((DeferredDispatcher) deferredDispatcher).enqueue(new DeferredListener(9, this));
    }

    @Override
    public final SessionAnalytics getAnalytics(String sessionId) {
        // The reference is read once per call, so a provider set later is seen from the next call
        // on.
        SessionProvider provider = this.delegate.get();
        return provider == null ? NO_OP : provider.getAnalytics(sessionId);
    }

    @Override
    public final boolean isEnabled() {
        SessionProvider provider = this.delegate.get();
        return provider != null && provider.isEnabled();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        SessionProvider provider = this.delegate.get();
        return provider != null && provider.hasSession(sessionId);
    }

    @Override
    public final void openSession(String sessionId, String generator, long timestamp, SessionSettings sessionSettings) {
        String message = Intrinsics.stringPlus("Deferring native open session: ", sessionId);
        // The message is built even when verbose logging for the FirebaseCrashlytics tag is off;
        // only the Log.v call is skipped.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredDispatcher) this.deferredDispatcher).enqueue(new OpenSessionEvent(sessionId, generator, timestamp, sessionSettings));
    }
}

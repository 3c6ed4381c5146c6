// Stand-in for Crashlytics' deferred open-session call: opens the session on the component once provided.
package events;

import deferred.DeferredDispatcher;
import session.SessionProvider;
import settings.SessionSettings;

public final class OpenSessionEvent implements DeferredDispatcher.Handler {
    public final String sessionId;
    public final String generator;
    public final long timestamp;
    public final SessionSettings settings;

    public OpenSessionEvent(String sessionId, String generator, long timestamp, SessionSettings settings) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.timestamp = timestamp;
        this.settings = settings;
    }

    @Override
    public void handle(Object component) {
        ((SessionProvider) component).openSession(sessionId, generator, timestamp, settings);
    }
}

// Stand-in for Crashlytics' native component interface.
package session;

import metrics.SessionAnalytics;
import settings.SessionSettings;

public interface SessionProvider {
    SessionAnalytics getAnalytics(String sessionId);

    boolean isEnabled();

    boolean hasSession(String sessionId);

    void openSession(String sessionId, String generator, long timestamp, SessionSettings settings);
}

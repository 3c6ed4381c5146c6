/*
 * Keeps one instance for the process; start records the current time in startTime and logs
 * event_app_session_start with the package name.
 */
package session;

import android.content.Context;

import analytics.Analytics;

/**
 * Marks the start of a user session.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    public long startTime;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        startTime = System.currentTimeMillis();
        Analytics.logEvent(startTime, context.getPackageName(), "", "event_app_session_start");
    }
}

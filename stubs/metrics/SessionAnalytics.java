// Stand-in for Crashlytics' native session file provider (NativeSessionManager's no-op value).
package metrics;

public class SessionAnalytics {
}

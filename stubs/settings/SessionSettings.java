// Stand-in for Crashlytics' session settings, handed on with an open-session call.
package settings;

public class SessionSettings {
}

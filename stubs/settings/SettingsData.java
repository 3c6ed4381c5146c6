// Stand-in for the crash reporter's settings: version and cache duration.
package settings;

public class SettingsData {
    public final int version;
    public final int cacheDurationSeconds;

    public SettingsData(int version, int cacheDurationSeconds) {
        this.version = version;
        this.cacheDurationSeconds = cacheDurationSeconds;
    }
}

// Stand-in for the crash reporter's settings parser for settings_version 3: the cache
// duration is required.
package settingsparse;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsData;

public class SettingsHandler {
    public static final int DEFAULT_CACHE_SECONDS = 3600;
    public final int kind;

    public SettingsHandler(int kind) {
        this.kind = kind;
    }

    public SettingsData buildSettings(SettingsHandler handler, JSONObject json) throws JSONException {
        return new SettingsData(json.getInt("settings_version"), json.getInt("cache_duration"));
    }
}

// Stand-in for the crash reporter's settings parser for versions other than 3: every value
// is optional and falls back to its default.
package legacysettings;

import org.json.JSONObject;

import settings.SettingsData;
import settingsparse.SettingsHandler;

public class DefaultSettingsHandler extends SettingsHandler {
    public DefaultSettingsHandler(int kind, int variant) {
        super(kind);
    }

    @Override
    public SettingsData buildSettings(SettingsHandler handler, JSONObject json) {
        return new SettingsData(json.optInt("settings_version"), json.optInt("cache_duration", DEFAULT_CACHE_SECONDS));
    }
}

package store;

import android.app.Activity;
import android.content.SharedPreferences;

import com.app.ai.caption.R;

/**
 * The app's preferences file (named after app_name): the stored user details, the flag that sends
 * later launches to the plans, and the stored plan configuration.
 */
public class PrefsStore {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final String flagKey = "should_open_sub";
    public final String subDataKey = "sub_data";

    public PrefsStore(Activity activity) {
        preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
        editor = preferences.edit();
    }

    // The "user_details" JSON, or null when none is stored.
    public String getValue() {
        return preferences.getString("user_details", null);
    }
}

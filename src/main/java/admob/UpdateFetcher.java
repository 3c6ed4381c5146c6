package admob;

import android.app.Activity;

import com.app.ai.caption.R;

import java.io.InputStream;
import java.util.Scanner;

import store.PrefsStore;

/**
 * Fetches the remote configuration after consent: the plan configuration shipped in res/raw is
 * stored in the preferences, then the listener continues the launch.
 */
public final class UpdateFetcher {
    private static final UpdateFetcher INSTANCE = new UpdateFetcher();

    public static UpdateFetcher getInstance() {
        return INSTANCE;
    }

    public void fetch(Activity activity, Runnable listener) {
        try (InputStream in = activity.getResources().openRawResource(R.raw.sub_data);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            PrefsStore prefs = new PrefsStore(activity);
            prefs.editor.putString(prefs.subDataKey, scanner.useDelimiter("\\A").next()).commit();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        listener.run();
    }
}

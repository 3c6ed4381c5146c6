/*
 * Base class for screen flow tests that run activities the way the app chains them. AsyncTasks go
 * to a paused executor and run only when drain is called, which alternates with idling the main
 * looper until both are quiet. follow drains, opens the next started screen, and either returns a
 * for-result screen's result to its caller or moves on to the new screen, again and again.
 * storeUser seeds the preferences the screens read, and setup gives each test a fixed android id
 * and an empty FileProvider root cache.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.app.ai.caption.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.BillingState;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import util.JsonUtils;

/** Runs screens as the app joins them: results go back to the screen that asked for them. */
public abstract class AppFlow {
    /**
     * Holds AsyncTask work until drain runs it, so the test decides when background work happens.
     */
    protected final PausedExecutorService background = new PausedExecutorService();
    /**
     * The intent of the most recent screen follow opened, kept for tests to inspect.
     */
    protected Intent lastIntent;

    @Before
    public void deviceWithAsyncTasksRunByTheTest() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        // A fixed device id, so code that reads android_id sees the same value on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-1");
    }

    /** Each test is a new device with its own data dir; FileProvider keeps the first one's roots in a static map. */
    @Before
    public void fileProviderRootsOfThisDevice() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected void drain() {
        // Background tasks can post to the main looper and main work can start more tasks, so the
        // loop repeats until a pass runs no background task.
        do shadowOf(Looper.getMainLooper()).idle(); while (background.runAll() > 0);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity from creation to resumed, so its startup work has already run.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens every screen that the given one starts, in turn, and names them. */
    protected List<String> follow(Activity from) {
        List<String> screens = new ArrayList<>();
        while (true) {
            drain();
            ShadowActivity shadow = shadowOf(from);
            Intent intent = shadow.getNextStartedActivity();
            // The walk ends when no further screen was started.
            if (intent == null) return screens;
            ShadowActivity.IntentForResult pending = shadow.peekNextStartedActivityForResult();
            // The for-result entry is taken only if its intent matches the started one, which
            // keeps the two queues in step.
            boolean forResult = pending != null && pending.intent.filterEquals(intent);
            if (forResult) shadow.getNextStartedActivityForResult();
            lastIntent = intent;
            Activity next = open(activityClass(intent), intent);
            screens.add(next.getClass().getSimpleName());
            System.out.println("screen: " + next.getClass().getName());
            // A for-result screen that finishes at once hands its code and data back and the walk
            // stays on the caller; any other screen becomes the new starting point.
            if (forResult && next.isFinishing()) {
                shadow.receiveResult(intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
            } else {
                from = next;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A started intent without a loadable class fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores user details as the app does, and the flag that sends launches to the plans. */
    protected static void storeUser(Activity activity, boolean premium, boolean flag) {
        BillingState state = new BillingState();
        state.isPremium = premium;
        // commit writes at once, so the screens opened next read these values.
        activity.getSharedPreferences(activity.getString(R.string.app_name), 0).edit()
                .putString("user_details", JsonUtils.mapper.gson.toJson(state)).putBoolean("should_open_sub", flag).commit();
    }
}

/*
 * Robolectric tests of the database tasks against the app's own database. Each test runs a task
 * whose background work waits in a paused executor, then drains that work and the main looper, and
 * checks rows with SQL counts and the user_details JSON left in preferences. The device id is
 * fixed to device-1, so the registration and sync lookups find the same row.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import callback.ResultCallback;
import com.app.ai.caption.R;
import java.util.ArrayList;
import java.util.List;
import model.BillingState;
import model.PurchaseResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import plans.PlanProvider;
import userinfo.UserDetailsProvider;
import util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTasksTest {
    private final PausedExecutorService background = new PausedExecutorService();
    private final List<BillingState> users = new ArrayList<>();
    private final List<PurchaseResult> plans = new ArrayList<>();
    private Activity activity;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // Sending AsyncTask work to the paused executor lets drain decide when it runs, instead of
        // a real thread pool.
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "device-1");
        db = ResultCallback.resolve(activity).instance.db();
    }

    private void run(AsyncTask<Void, ?, ?> task) {
        task.execute();
        drain();
    }

    private void drain() {
        // Loops because background work posts onPostExecute to the main looper, whose callbacks
        // may start more tasks; it stops once a pass runs nothing.
        while (background.runAll() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long count(String where, String... args) {
        // The where text is joined into the SQL as is, so callers pass the table name plus any
        // WHERE clause, and the values to bind go in args.
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + where, args);
    }

    /**
     * Inserts a plan with 10 total and 4 available credits and returns its row id, which tests
     * compare with the loaded plans.
     */
    private long plan(long user, String product, int expired) {
        ContentValues values = new ContentValues();
        values.put("user_detail_record_id", user);
        values.put("product_id", product);
        values.put("total_credit", 10);
        values.put("available_credit", 4);
        values.put("is_plan_expired", expired);
        return db.insert("plan_details", null, values);
    }

    private BillingState stored() {
        return (BillingState) JsonUtils.fromJson(BillingState.class, activity.getSharedPreferences(
                activity.getString(R.string.app_name), 0).getString("user_details", null));
    }

    @Test
    public void registeringANewDeviceStoresItsUserDetails() {
        // With a true first flag the new row is stored with auto_renew 1, and isPremium stays
        // false because no plan exists yet.
        run(new UserRegistrationTask(new UserDetailsProvider(activity, users::add), true, false));
        BillingState user = users.get(0);
        assertEquals(1, count("user_details WHERE id = ? AND device_id = 'device-1' AND version_name = '1.0'"
                + " AND auto_renew = 1", "" + user.id));
        assertEquals(user.id, stored().id);
        assertTrue(stored().autoRenew);
        assertFalse(stored().isPremium);
    }

    @Test
    public void anExistingDeviceIsUpdatedOnlyWhenForced() {
        UserDetailsProvider provider = new UserDetailsProvider(activity, users::add);
        run(new UserRegistrationTask(provider, true, false));
        run(new UserRegistrationTask(provider, false, false));
        // A second run without force on the same device writes nothing, so result is 0 and
        // auto_renew stays 1.
        assertEquals(0, provider.result);
        assertEquals(1, count("user_details WHERE auto_renew = 1"));
        plan(users.get(0).id, "p1", 0);
        // The forced run rewrites the row with auto_renew 0 from the false first flag and gives
        // result 1; the unexpired plan inserted above now makes isPremium true.
        run(new UserRegistrationTask(provider, false, true));
        assertEquals(1, provider.result);
        assertEquals(1, count("user_details WHERE auto_renew = 0"));
        assertTrue(stored().isPremium);
    }

    @Test
    public void savingUserDetailsInsertsADatedRecord() {
        UserDetailsProvider provider = new UserDetailsProvider(activity, users::add);
        run(new UserDetailSaveTask(provider, "Ann", "ann@example.com", "555"));
        assertEquals(1, count("user_details WHERE id = ? AND name = 'Ann' AND email = 'ann@example.com' AND phone = '555'"
                + " AND created_date = ? AND created_time IS NOT NULL", "" + provider.result, JsonUtils.currentDate()));
    }

    @Test
    public void theDailyLimitIsStoredOncePerOrderAndDay() {
        PlanProvider provider = new PlanProvider(activity, new DailyLimitListener() {});
        run(new DailyLimitTask(provider, "order-1"));
        int limit = activity.getResources().getInteger(R.integer.daily_count_limit);
        assertEquals(1, count("daily_limit_detail WHERE id = ? AND order_id = 'order-1' AND count_limit = ? AND created_date = ?",
                "" + provider.result, "" + limit, JsonUtils.currentDate()));
        // Marks today's record exceeded, so the second run has to reuse it rather than insert
        // another.
        db.execSQL("UPDATE daily_limit_detail SET is_exceeded = 1");
        run(new DailyLimitTask(provider, "order-1"));
        assertEquals(0, provider.result);
        assertEquals(1, count("daily_limit_detail"));
        assertTrue(provider.dailyLimit.exceeded);
    }

    @Test
    public void theStoredUsersNewestPlanIsLoadedThenTheCurrentProductsRow() {
        // Two plans of user 7: p1 is unexpired, while p2 is expired but inserted later, so it has
        // the larger id.
        plan(7, "p1", 0);
        long newest = plan(7, "p2", 1);
        activity.getSharedPreferences(activity.getString(R.string.app_name), 0).edit()
                .putString("user_details", "{\"id\":7}").commit();
        // The constructor alone, with id 7 stored in preferences, loads a plan, and drain lets
        // that work finish; the newest row, p2, is expected even though it has expired.
        SubscriptionManager manager = new SubscriptionManager(activity, plans::add);
        drain();
        assertEquals(newest, (long) plans.get(0).id);
        assertEquals(10, plans.get(0).totalCredit);
        run(new PlanDetailsLoadTask(manager, 7, 1));
        assertEquals("p2", plans.get(1).productId);
        // User 8 has no plans: in mode 1 nothing is reported and manager.plan stays null, while
        // mode 0 reports a null plan.
        run(new PlanDetailsLoadTask(manager, 8, 1));
        assertEquals(2, plans.size());
        assertNull(manager.plan);
        run(new PlanDetailsLoadTask(manager, 8, 0));
        assertNull(plans.get(2));
    }

    @Test
    public void aPlanIsUpdatedById() {
        long id = plan(7, "p1", 0);
        SubscriptionManager manager = new SubscriptionManager(activity, plans::add);
        run(new PlanUpdateTask(manager, true, 2, id));
        // The test expects cachedValue to hold the number of updated rows: 1 for the existing id.
        assertEquals(1, manager.cachedValue);
        assertEquals(1, count("plan_details WHERE id = ? AND auto_renew = 1 AND plan_payment_type = 2", "" + id));
        // Only one plan exists, so id + 1 matches no row and nothing is updated.
        run(new PlanUpdateTask(manager, true, 2, id + 1));
        assertEquals(0, manager.cachedValue);
    }
}

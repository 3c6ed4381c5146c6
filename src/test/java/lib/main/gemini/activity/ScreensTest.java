/*
 * Covers the onboarding, dashboard, home and settings screens, each checked by the next activity
 * it starts. next reduces that intent to a simple class name, or to its action when it has no
 * component, and returns null when nothing was started. drawerOpenAfterSlide and select drive the
 * navigation drawer by hand. Stored user state and plan rows are written directly before the
 * screens open.
 */
package lib.main.gemini.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingManager;

import callback.ResultCallback;

import com.app.ai.caption.R;


import home.HistoryFragment;
import home.HomeFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import screen.SettingsFragment;

import session.SessionManager;

import store.PrefsStore;

import support.AppFlow;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class ScreensTest extends AppFlow {

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        // The regex strips everything up to the last dot, so
        // "lib.main.gemini.activity.DashboardActivity" becomes "DashboardActivity".
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    // Robolectric draws nothing, so the drawer's slide is run here frame by frame.
    private static boolean drawerOpenAfterSlide(DashboardActivity dashboard) {
        // Five 300 ms steps, 1.5 s in all, with computeScroll after each one to move the drawer's
        // slide forward.
        for (int frame = 0; frame < 5; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            dashboard.drawerLayout.computeScroll();
        }
        return dashboard.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private static void select(DashboardActivity dashboard, int id) {
        MenuItem item = dashboard.navigationView.getMenu().findItem(id);
        // Calls the listener directly with the menu item, as a tap on that drawer entry would.
        dashboard.onNavigationItemSelected(item);
    }

    @Test
    public void onboardingListsFeaturesAndStartsByUserState() {
        OnBoardingActivity onboarding = open(OnBoardingActivity.class, null);
        // Opening onboarding starts the session clock and stores should_open_sub as true.
        assertTrue(SessionManager.getInstance().startTime > 0);
        assertTrue(new PrefsStore(onboarding).preferences.getBoolean("should_open_sub", false));
        RecyclerView items = onboarding.findViewById(R.id.rvOBSItems);
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Captions from your photos", ((TextView) items.getChildAt(0).findViewById(R.id.txtObsFirstTitle)).getText().toString());
        View start = onboarding.findViewById(R.id.rlLetsStart);
        // Without user_details the start button does nothing. With storeUser(true, true) it goes
        // to the dashboard. With storeUser(false, true) it goes through FetchPlansActivity to the
        // paywall, whose intent asks to open the dashboard afterwards.
        new PrefsStore(onboarding).editor.remove("user_details").commit();
        start.performClick();
        assertNull("no stored user: nothing happens", next(onboarding));
        storeUser(onboarding, true, true);
        start.performClick();
        assertEquals("DashboardActivity", next(onboarding));
        storeUser(onboarding, false, true);
        onboarding = open(OnBoardingActivity.class, null);
        onboarding.findViewById(R.id.rlLetsStart).performClick();
        assertEquals(Arrays.asList("FetchPlansActivity", "PaywallActivity"), follow(onboarding));
        assertTrue(lastIntent.getBooleanExtra("openDashboard", false));
        onboarding.onBackPressed();
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void dashboardMenuAndButtons() {
        BillingManager.getInstance().loadProducts();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        assertNotNull(dashboard.getSupportActionBar());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fmContainer) instanceof HomeFragment);
        // The drawer toggle's button is found by type among the toolbar's children and clicked.
        for (int i = 0; i < dashboard.toolbar.getChildCount(); i++) {
            if (dashboard.toolbar.getChildAt(i) instanceof ImageButton) dashboard.toolbar.getChildAt(i).performClick();
        }
        assertTrue("the toolbar's toggle opens the drawer", drawerOpenAfterSlide(dashboard));
        // Once the drawer is fully open, the toggle's indicator reports a progress of 1.0.
        assertEquals(1.0F, dashboard.drawerToggle.indicator.getProgress(), 0);
        select(dashboard, R.id.nav_buy_premium);
        assertEquals("PaywallActivity", next(dashboard));
        assertFalse("the drawer closes after an item", drawerOpenAfterSlide(dashboard));
        // With products null, Buy premium goes to FetchPlansActivity instead of the paywall.
        BillingManager.getInstance().products = null;
        select(dashboard, R.id.nav_buy_premium);
        assertEquals("FetchPlansActivity", next(dashboard));
        select(dashboard, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, next(dashboard));
        // checkActivities(true) makes a start with no matching app fail, so the rate item shows
        // its toast; the check is switched off again right after.
        shadowOf(dashboard.getApplication()).checkActivities(true);
        select(dashboard, R.id.nav_rate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(dashboard.getApplication()).checkActivities(false);
        select(dashboard, R.id.nav_privacy);
        assertEquals("https://example.com/privacy-policy", shadowOf(dashboard).getNextStartedActivity().getDataString());
        dashboard.findViewById(R.id.imvSetting).performClick();
        assertEquals("SettingActivity", next(dashboard));
        dashboard.findViewById(R.id.imvShareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(dashboard));
    }

    @Test
    public void dashboardBackClosesTheDrawerThenNeedsASecondPress() {
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and leaves backPressedOnce false. The next
        // press sets the flag without finishing. After two seconds the flag clears, so two fresh
        // presses are needed to finish.
        dashboard.onBackPressed();
        assertFalse(drawerOpenAfterSlide(dashboard));
        assertFalse(dashboard.backPressedOnce);
        dashboard.onBackPressed();
        assertTrue(dashboard.backPressedOnce && !dashboard.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the window for the second press has passed", dashboard.backPressedOnce);
        dashboard.onBackPressed();
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void dashboardResultsRelaunchOrReload() {
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        // Result code 2001 reloads the home fragment in place; code 100 with RESULT_OK starts
        // SplashActivity and finishes the dashboard.
        dashboard.onActivityResult(2001, Activity.RESULT_OK, null);
        drain();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fmContainer) instanceof HomeFragment);
        dashboard.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals("SplashActivity", next(dashboard));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void dashboardShowsTheStoredPlansCredits() {
        storeUser(open(Activity.class, null), false, true);
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        drain();
        // With no plan row, the credit text says the plan is not purchased. After a row for user
        // record 0 with 10 total and 4 available credits, a fresh dashboard shows both counts on
        // two lines.
        assertEquals("Plan Not purchased", dashboard.creditCountText.getText().toString());
        ContentValues plan = new ContentValues();
        plan.put("user_detail_record_id", 0);
        plan.put("total_credit", 10);
        plan.put("available_credit", 4);
        ResultCallback.resolve(dashboard).instance.db().insert("plan_details", null, plan);
        dashboard = open(DashboardActivity.class, null);
        drain();
        assertEquals("Credit Count = 10\nAvailable Count = 4", dashboard.creditCountText.getText().toString());
    }

    @Test
    public void homeHeadersRouteByTitle() {
        BillingManager.getInstance().loadProducts();
        DashboardActivity dashboard = open(DashboardActivity.class, null);
        drain();
        HomeFragment home = (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fmContainer);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fmContainerHome) instanceof HistoryFragment);
        RecyclerView headers = home.rootView.findViewById(R.id.rvHeaders);
        // Three header rows: the create button and the first row open the picture screen, the
        // second row opens the paywall and the third starts nothing.
        assertEquals(3, headers.getChildCount());
        home.rootView.findViewById(R.id.fabCreateAI).performClick();
        assertEquals("GalleryCameraActivity", next(dashboard));
        headers.getChildAt(0).performClick();
        assertEquals("GalleryCameraActivity", next(dashboard));
        headers.getChildAt(1).performClick();
        assertEquals("PaywallActivity", next(dashboard));
        headers.getChildAt(2).performClick();
        assertNull(next(dashboard));
        // Detaching and reattaching the home fragment rebuilds its view, and the new recycler has
        // to receive the same adapter instance again.
        dashboard.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        dashboard.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertSame("a re-made view gets the headers", home.adapter, ((RecyclerView) home.rootView.findViewById(R.id.rvHeaders)).getAdapter());
    }

    @Test
    public void settingsShowsItsFragmentAndLeavesThroughTheInterstitial() {
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("Settings", settings.toolbar.getTitle().toString());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fmContainerSetting) instanceof SettingsFragment);
        // A user is stored first; then the toolbar's home item finishes the settings screen.
        storeUser(settings, true, true);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}

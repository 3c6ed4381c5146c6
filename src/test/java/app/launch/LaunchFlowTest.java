/*
 * Robolectric tests of the launch flow, built on AppFlow's open, follow and storeUser helpers,
 * where follow is expected to list the started screens in order. They cover routing from the
 * splash by the stored user and the plans flag, the consent-dismissal path, the back-press
 * interstitial on settings for both ad networks, and analytics logging.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admob.InterstitialManager;

import adsinternal.InterstitialAdImpl;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import com.app.ai.caption.R;

import consentform.ConsentFormError;

import common.Holder;

import fbads.FbAdsManager;

import java.util.Arrays;
import java.util.List;

import lib.cmn.gemini.billing.activity.PaywallActivity;
import lib.main.gemini.activity.SettingActivity;
import lib.main.gemini.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import store.PrefsStore;

import support.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest extends AppFlow {

    private List<String> launch() {
        return follow(open(SplashActivity.class, null));
    }

    @Test
    public void routesStoredUsersThroughPlansToPaywallOrDashboard() {
        Activity context = open(Activity.class, null);
        storeUser(context, false, true);
        SplashActivity splash = open(SplashActivity.class, null);
        // Only storeUser's first argument differs between the two runs: false ends at the paywall
        // with openDashboard set, while true goes from the plans straight to the dashboard.
        assertEquals(Arrays.asList("FetchPlansActivity", "AppOpenAdActivity", "PaywallActivity"), follow(splash));
        assertTrue(lastIntent.getBooleanExtra("openDashboard", false));
        storeUser(context, true, true);
        assertEquals(Arrays.asList("FetchPlansActivity", "DashboardActivity"), launch().subList(0, 2));
    }

    @Test
    public void flagWithoutStoredUserOpensNothing() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Takes the activity started during open, so the next check sees only what routeOnStart
        // starts.
        shadowOf(splash).getNextStartedActivity();
        // The flag that opens the plans is set but no user details exist, so routing must start
        // nothing.
        new PrefsStore(splash).editor.putBoolean("should_open_sub", true).remove("user_details").commit();
        splash.routeOnStart(splash);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // a result that is not RESULT_OK opens nothing either
        splash.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void consentErrorIsLoggedAndASecondDismissalFetchesAgain() {
        SplashActivity splash = open(SplashActivity.class, null);
        shadowOf(splash).getNextStartedActivity();
        // Removing sub_data lets the later check prove that the dismissal fetched and stored the
        // configuration again.
        new PrefsStore(splash).editor.remove(new PrefsStore(splash).subDataKey).commit();
        new SplashConsentListener(new Holder(splash)).onConsentFormDismissed(new ConsentFormError(3, "offline"));
        // The error's code and message are logged under the splash tag in the form code: message.
        assertTrue(ShadowLog.getLogsForTag(splash.tag).get(0).msg.contains("3: offline"));
        assertEquals("Fetching updates...", splash.statusText.getText().toString());
        assertNotNull(new PrefsStore(splash).preferences.getString("sub_data", null));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void interstitialOnSettingsBack() {
        InterstitialManager manager = InterstitialManager.getInstance();
        SettingActivity settings = open(SettingActivity.class, null);
        storeUser(settings, true, true);
        // With a premium user stored, back finishes the screen without loading any ad.
        manager.interstitialAd = null;
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertNull("premium users get none, and none is loaded", manager.interstitialAd);

        new PrefsStore(settings).editor.remove("user_details").commit();
        settings = open(SettingActivity.class, null);
        settings.onBackPressed();
        assertTrue("no details and no ad yet: one is loaded and the screen is left", settings.isFinishing());
        assertNotNull(manager.interstitialAd);

        storeUser(settings, false, true);

        // A show just now falls inside the inter_interval seconds, so the loaded ad is kept and
        // not shown.
        manager.lastShownTime = System.currentTimeMillis();
        settings = open(SettingActivity.class, null);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertNotNull("shown too soon after the last one", manager.interstitialAd);

        // Puts the last show one millisecond past the interval: with an interval of 30 it lies
        // 30001 ms back, so the ad is shown.
        manager.lastShownTime = System.currentTimeMillis() - settings.getResources().getInteger(R.integer.inter_interval) * 1000L - 1;
        settings = open(SettingActivity.class, null);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertNull("shown, and its dismissal used it up", manager.interstitialAd);
        // Showing the ad resets lastShownTime to about now.
        assertTrue(System.currentTimeMillis() - manager.lastShownTime < 1000);
    }

    /** Settings with the Audience Network flag on. */
    public static class FbSettings extends SettingActivity {
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // Wraps the base resources once, answering true for enable_fb_ads and leaving every
            // other boolean to the base.
            if (resources == null) resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id == R.bool.enable_fb_ads || super.getBoolean(id);
                }
            };
            return resources;
        }
    }

    @Test
    public void audienceNetworkInterstitialOnSettingsBack() {
        FbSettings settings = open(FbSettings.class, null);
        settings.onBackPressed();
        assertTrue("none loaded: one is loaded and the screen is left", settings.isFinishing());
        // The screen itself becomes the listener of the loaded ad; the second back press shows
        // that ad, which clears the listener.
        assertSame(settings, FbAdsManager.getInstance().loadedAdListener);
        settings = open(FbSettings.class, null);
        settings.onBackPressed();
        assertTrue("shown and dismissed", settings.isFinishing());
        assertNull(FbAdsManager.getInstance().loadedAdListener);
    }

    @Test
    public void analyticsEventsReachLogcat() {
        // The holder's analytics instance has to be set already when the test starts.
        assertNotNull(tracking.FirebaseHolder.getInstance().firebaseAnalytics);
        analytics.Analytics.logEvent(0, "weekly", "", "event_test");
        events.EventLogger.getInstance().log("event_ad_test", null);
        // Events from both Analytics and EventLogger are expected under the FirebaseAnalytics log
        // tag.
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").toString();
        assertTrue(logged.contains("event_test") && logged.contains("event_ad_test"));
    }
}

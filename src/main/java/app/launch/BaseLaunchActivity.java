/*
 * Sends the user through a chain of child activities at app start: plan fetching, app-open ads,
 * onboarding, paywall and dashboard. routeOnStart reads the stored billing state and picks a
 * request code, and fetchPlans starts FetchPlansActivity for a result. onActivityResult then maps
 * each successful request code to the next screen, so the code carries the current step across
 * activity launches. showInterstitial chooses between Facebook and AdMob interstitials and then
 * lets the flow continue. The listener callbacks for ad events do nothing.
 */
package app.launch;

import model.BillingState;

import adcallback.InterstitialContentCallback;

import adflow.AdFlowCallback;

import admob.InterstitialManager;

import adsclient.AdManagerBinder;
import adsclient.ContentCallbackWrapper;

import adsinternal.InterstitialAdImpl;

import adsutil.AdsLog;

import analytics.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import base.CompatActivity;

import billing.BillingManager;

import com.app.ai.caption.R;
import com.facebook.ads.AdError;

import events.EventLogger;

import fbads.FbAdsManager;
import fbads.PurchaseListener;

import interstitial.AdmobInterstitial;

import util.JsonUtils;

import lib.cmn.gemini.ads.activity.admob.AppOpenAdActivity;
import lib.cmn.gemini.billing.activity.FetchPlansActivity;
import lib.cmn.gemini.billing.activity.PaywallActivity;
import lib.main.gemini.activity.DashboardActivity;
import lib.main.gemini.activity.OnBoardingActivity;

import store.PrefsStore;

import util.AppUtils;

public abstract class BaseLaunchActivity extends CompatActivity implements PurchaseListener {

    private static final String DASHBOARD = "event_app_redirecting_dashboard";
    private static final String ONBOARDING = "event_app_redirecting_onboarding";
    private static final String FETCH_PLANS = "event_app_fetching_plans";
    /**
     * These request codes link each startActivityForResult call to its branch in onActivityResult,
     * so every value must stay distinct.
     */
    private static final int ONBOARDING_APP_OPEN_AD_REQUEST = 1001;
    private static final int FETCH_PLANS_REQUEST = 1002;
    private static final int FREE_TRIAL_REQUEST = 1003;
    private static final int DASHBOARD_REQUEST = 1004;
    private static final int FREE_TRIAL_FAILED = 1005;
    private static final int PAYWALL_REQUEST = 1006;
    private static final int ONBOARDING_REQUEST = 1007;
    private static final String RESULT_SUCCESS = "event_app_on_result_success";
    private static final String RESULT_START = "event_app_on_result_start";
    /**
     * Both are set by routeOnStart; userDetails is null when the stored JSON is missing or cannot
     * be parsed.
     */
    public PrefsStore billingPrefs;
    public BillingState userDetails;
    public String eventPrefix = "";
    public String eventSuffix = "";

    public final void routeOnStart(Activity activity) {
        billingPrefs = new PrefsStore(activity);
        userDetails = (BillingState) JsonUtils.fromJson(BillingState.class, billingPrefs.getValue());
        int requestCode;
        // If the stored flag is true, the plan-fetch path is taken; an absent key reads as false.
        if (((SharedPreferences) billingPrefs.preferences).getBoolean((String) billingPrefs.flagKey, false)) {
            // With the flag set but no billing state, nothing is started and this activity stays
            // on screen.
            if (userDetails == null) return;

            Analytics.logEvent(0L, "", "", FETCH_PLANS);

            // Premium users get DASHBOARD_REQUEST, so a successful fetch opens the dashboard.
            // Other users get FETCH_PLANS_REQUEST, which goes on to the app-open ad
            // (FREE_TRIAL_REQUEST) and then the paywall with the dashboard flag set.
            requestCode = userDetails.isPremium ? DASHBOARD_REQUEST : FETCH_PLANS_REQUEST;

        } else if (getResources().getBoolean(R.bool.enable_ads)) {

            // On success, the plan fetch leads to the app-open ad (ONBOARDING_REQUEST) and then to
            // onboarding.
            requestCode = ONBOARDING_APP_OPEN_AD_REQUEST;

        } else {
            // With ads off and the flag unset, onboarding opens straight away, and finish()
            // removes this screen from the back stack.
            Analytics.logEvent(0L, "", "", ONBOARDING);
            startActivity(new Intent(this, OnBoardingActivity.class));
            finish();
            return;
        }
        fetchPlans(activity, requestCode);
    }

    public final void fetchPlans(Activity activity, int requestCode) {
        Analytics.logEvent(0L, "", "", FETCH_PLANS);
        // The result comes back to onActivityResult with the same requestCode, which picks the
        // next step.
        startActivityForResult(new Intent(activity, FetchPlansActivity.class), requestCode);
    }

    public final void showInterstitial(Activity activity) {
        // The callback is created first so that every path that does not show an AdMob ad reaches
        // proceed() at the end.
        AdFlowCallback callback = new AdFlowCallback(activity);
        if (getResources().getBoolean(R.bool.enable_fb_ads)) {
            try {
                AppUtils.showFbInterstitial(activity);
            } catch (Exception e) {
                // If showing fails, a Facebook interstitial is loaded with this activity as the
                // listener, and the flow still proceeds.
                FbAdsManager.getInstance().loadInterstitial(activity, this);
                e.printStackTrace();
            }
        } else {
            InterstitialManager manager = InterstitialManager.getInstance();
            if (activity.getResources().getBoolean(R.bool.enable_ads)) {
                // The preferences file is named after the app_name string and opened in mode 0
                // (private).
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
                sharedPreferences.edit();
                // Premium users never see interstitials; without stored details the user is not
                // premium.
                BillingState details = (BillingState) JsonUtils.fromJson(BillingState.class, sharedPreferences.getString("user_details", null));
                if (details == null || !details.isPremium) {
                    AdmobInterstitial interstitialAd = manager.interstitialAd;
                    // When no ad is loaded, a load is requested for later and the flow proceeds
                    // now without an ad.
                    if (interstitialAd != null) {
                        InterstitialContentCallback contentCallback = new InterstitialContentCallback(manager, callback);
                        InterstitialAdImpl adImpl = (InterstitialAdImpl) interstitialAd;
                        try {
                            // A RemoteException while setting the content callback is only logged;
                            // the show below is still attempted.
                            AdManagerBinder adManager = adImpl.adManager;
                            if (adManager != null) {
                                adManager.setContentCallback(new ContentCallbackWrapper(contentCallback));
                            }
                        } catch (RemoteException e) {
                            AdsLog.warn("#007 Could not call remote method.", e);
                        }
                        // Example: with inter_interval 30, the limit is 30000 ms. If the last show
                        // was 20 s ago, 20000 > 30000 is false, so the skip is logged and the flow
                        // proceeds.
                        if (System.currentTimeMillis() - manager.lastShownTime
                                > activity.getResources().getInteger(R.integer.inter_interval) * 1000) {
                            EventLogger.getInstance().log("event_ad_interstitial_show_start", null);
                            manager.interstitialAd.show(activity);
                            return;
                        }
                        EventLogger.getInstance().log("event_ad_interstitial_show_failed_due_to_time_interval", null);
                    } else {
                        manager.loadAd(activity);
                    }
                }
            }
        }
        // Reached on every path except a shown AdMob interstitial, which returns before this call.
        callback.proceed();
    }

    /**
     * When premium_available is false, only the event is logged. Otherwise the paywall opens if
     * products are already loaded, and the plan fetch opens if not. This activity is never
     * finished here.
     */
    public final void openPaywallOrFetchPlans(Activity activity, String analysis) {
        Analytics.logEvent(0L, "", "", analysis);
        if (getResources().getBoolean(R.bool.premium_available))
            if (BillingManager.getInstance().products != null && BillingManager.getInstance().products.size() > 0) {
                startActivity(new Intent(activity, PaywallActivity.class));
            } else {
                startActivity(new Intent(activity, FetchPlansActivity.class));
            }
    }

    public final void openDashboard(String entry) {
        Analytics.logEvent(0L, entry, "", DASHBOARD);
        Intent intent = new Intent(this, DashboardActivity.class);
        // CLEAR_TOP with NEW_TASK, plus finish(), leaves the dashboard as the screen the user
        // returns to instead of this launcher.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void openPaywallWithDashboard(boolean withDashboard) {
        Intent mainIntent = new Intent(this, PaywallActivity.class);
        // Passes withDashboard to PaywallActivity under the key openDashboard.
        mainIntent.putExtra("openDashboard", withDashboard);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        Analytics.logEvent(0L, "", "", RESULT_START);
        // Results that are not OK, and request codes not listed below, fall through to super
        // without any navigation.
        if (resultCode == RESULT_OK) {
            Analytics.logEvent(0L, "", "", RESULT_SUCCESS);

            if (requestCode == ONBOARDING_APP_OPEN_AD_REQUEST) {
                // The app-open ad's own OK result returns as ONBOARDING_REQUEST, which ends in the
                // onboarding screen.
                startActivityForResult(new Intent(this, AppOpenAdActivity.class), ONBOARDING_REQUEST);
                return;
            } else if (requestCode == FETCH_PLANS_REQUEST) {
                startActivityForResult(new Intent(this, AppOpenAdActivity.class), FREE_TRIAL_REQUEST);
                return;
            } else if (requestCode == FREE_TRIAL_REQUEST) {
                openPaywallWithDashboard(true);
                return;
            } else if (requestCode == DASHBOARD_REQUEST) {
                openDashboard("");
                return;
            } else if (requestCode == FREE_TRIAL_FAILED) {
                openPaywallWithDashboard(true);
                return;
            } else if (requestCode == PAYWALL_REQUEST) {
                openPaywallWithDashboard(false);
                return;
            } else if (requestCode == ONBOARDING_REQUEST) {
                Analytics.logEvent(0L, "", "", ONBOARDING);
                startActivity(new Intent(this, OnBoardingActivity.class));
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Ad events sent to this listener, such as those from the Facebook fallback load, start
     * nothing here.
     */
    @Override
    public final void onAdError(AdError adError) {
    }
    @Override
    public final void onAdClicked() {
    }
    @Override
    public final void onAdShown() {
    }
    @Override
    public final void onAdDismissed() {
    }
    @Override
    public final void onAdLoaded() {
    }
}

package admob;

import android.app.Activity;

import adsinternal.InterstitialAdImpl;

import events.EventLogger;

import interstitial.AdmobInterstitial;

/**
 * Holds the loaded interstitial and when one was last shown.
 */
public final class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();
    public AdmobInterstitial interstitialAd;
    public long lastShownTime;

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    // Called once the ads SDK setup has started.
    public static void afterInitialize() {
        EventLogger.getInstance().log("event_ad_interstitial_manager_ready", null);
    }

    public void loadAd(Activity activity) {
        EventLogger.getInstance().log("event_ad_interstitial_load_start", null);
        interstitialAd = new InterstitialAdImpl();
    }
}

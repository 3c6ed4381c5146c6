package interstitial;

import android.app.Activity;

/**
 * Stand-in for the Mobile Ads SDK's interstitial ad.
 */
public interface AdmobInterstitial {
    void show(Activity activity);
}

/*
 * Takes the listener of the loaded Audience Network interstitial and clears it so the same ad
 * cannot be shown twice, then reports shown and then dismissed to that listener.
 */
package util;

import android.app.Activity;

import fbads.FbAdsManager;
import fbads.PurchaseListener;

public final class AppUtils {

    // Shows the loaded Audience Network interstitial; throws when none is loaded.
    public static void showFbInterstitial(Activity activity) {
        FbAdsManager manager = FbAdsManager.getInstance();
        PurchaseListener listener = manager.loadedAdListener;
        if (listener == null) throw new IllegalStateException("No Audience Network interstitial loaded");
        manager.loadedAdListener = null;
        listener.onAdShown();
        listener.onAdDismissed();
    }
}

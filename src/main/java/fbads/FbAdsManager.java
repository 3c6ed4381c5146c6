package fbads;

import android.app.Activity;

import model.BillingState;

/**
 * Holds the Audience Network interstitial and the user details it was set up for.
 */
public final class FbAdsManager {
    private static final FbAdsManager INSTANCE = new FbAdsManager();
    public BillingState userDetails;
    public PurchaseListener loadedAdListener;

    public static FbAdsManager getInstance() {
        return INSTANCE;
    }

    public void loadInterstitial(Activity activity, PurchaseListener listener) {
        loadedAdListener = listener;
        listener.onAdLoaded();
    }
}

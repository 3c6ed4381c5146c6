package adcallback;

import adflow.AdFlowCallback;

import admob.InterstitialManager;

/**
 * Full-screen callback of a shown interstitial: on dismissal the ad is used up, its time noted,
 * and the flow goes on.
 */
public final class InterstitialContentCallback {
    public final InterstitialManager manager;
    public final AdFlowCallback callback;

    public InterstitialContentCallback(InterstitialManager manager, AdFlowCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onAdDismissedFullScreenContent() {
        manager.lastShownTime = System.currentTimeMillis();
        manager.interstitialAd = null;
        callback.proceed();
    }
}

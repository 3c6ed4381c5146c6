package adsclient;

import adcallback.InterstitialContentCallback;

/**
 * Stand-in for the Mobile Ads SDK's wrapper that carries a full-screen content callback to an ad.
 */
public final class ContentCallbackWrapper {
    public final InterstitialContentCallback callback;

    public ContentCallbackWrapper(InterstitialContentCallback callback) {
        this.callback = callback;
    }
}

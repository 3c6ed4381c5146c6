package adsinternal;

import android.app.Activity;

import adsclient.AdManagerBinder;
import adsclient.ContentCallbackWrapper;

import interstitial.AdmobInterstitial;

/**
 * Stand-in for a loaded AdMob interstitial. Nothing is displayed: showing it runs its content
 * callback's dismiss path at once.
 */
public final class InterstitialAdImpl implements AdmobInterstitial {
    public ContentCallbackWrapper contentCallback;
    public final AdManagerBinder adManager = new AdManagerBinder() {
        @Override
        public void setContentCallback(ContentCallbackWrapper callback) {
            contentCallback = callback;
        }
    };

    @Override
    public void show(Activity activity) {
        if (contentCallback != null) contentCallback.callback.onAdDismissedFullScreenContent();
    }
}

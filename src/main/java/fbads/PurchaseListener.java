package fbads;

import com.facebook.ads.AdError;

/**
 * Events of an Audience Network interstitial.
 */
public interface PurchaseListener {
    void onAdError(AdError adError);

    void onAdClicked();

    void onAdShown();

    void onAdDismissed();

    void onAdLoaded();
}

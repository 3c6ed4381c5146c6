package adflow;

import android.app.Activity;

/**
 * Continues after an interstitial, or when none is shown: the screen is left.
 */
public final class AdFlowCallback {
    public final Activity activity;

    public AdFlowCallback(Activity activity) {
        this.activity = activity;
    }

    public void proceed() {
        activity.finish();
    }
}

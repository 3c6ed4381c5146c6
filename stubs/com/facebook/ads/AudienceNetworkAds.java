package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's SDK entry: initialization completes at once, no ads are served.
 */
public final class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

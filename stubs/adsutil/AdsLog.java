package adsutil;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's logger (tag "Ads").
 */
public final class AdsLog {
    public static void debug(String message, Throwable error) {
        Log.d("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

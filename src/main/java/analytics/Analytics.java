/*
 * Offers three app-wide helpers: event logging to the analytics instance kept in FirebaseHolder, a
 * share sheet carrying the app's store link, and float rounding. Each one is static and keeps no
 * state of its own.
 */
package analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.FirebaseHolder;

/**
 * App events, sent to the analytics instance stored at process start.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(long value, String item, String detail, String eventName) {
        FirebaseAnalytics analytics = FirebaseHolder.getInstance().firebaseAnalytics;
        // No instance is stored yet, so the event is dropped rather than queued and nothing fails
        // before setup.
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("value", value);
        bundle.putString("item", item);
        bundle.putString("detail", detail);
        analytics.logEvent(eventName, bundle);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running package name, so it always follows the installed
        // app's id.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static int round(float value) {
        // Math.round rounds halves upward: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }
}

/*
 * A singleton that sends named events to the analytics instance held by FirebaseHolder and drops
 * them while none is stored. init keeps only the application context, so the static field holds no
 * activity.
 */
package events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.FirebaseHolder;

/**
 * Logs the ad flow's events through the app's analytics instance.
 */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    public Context context;

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void log(String event, Bundle params) {
        FirebaseAnalytics analytics = FirebaseHolder.getInstance().firebaseAnalytics;
        if (analytics != null) analytics.logEvent(event, params);
    }
}

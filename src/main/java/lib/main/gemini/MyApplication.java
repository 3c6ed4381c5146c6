/*
 * At application start, before any activity is created, stores a FirebaseAnalytics instance in the
 * shared FirebaseHolder singleton.
 */
package lib.main.gemini;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import tracking.FirebaseHolder;

public class MyApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        FirebaseHolder fb = FirebaseHolder.getInstance();
        fb.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}

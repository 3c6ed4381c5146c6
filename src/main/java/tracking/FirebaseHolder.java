package tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the analytics instance for the whole process.
 */
public final class FirebaseHolder {
    private static final FirebaseHolder INSTANCE = new FirebaseHolder();
    public FirebaseAnalytics firebaseAnalytics;

    public static FirebaseHolder getInstance() {
        return INSTANCE;
    }
}

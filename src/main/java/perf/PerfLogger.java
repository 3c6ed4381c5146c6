package perf;

import android.util.Log;

import java.util.Locale;

/**
 * Class responsible for logging general information for the Firebase Performance SDK.
 *
 * <p>Nothing is logged unless {@code enabled} is set.
 */
public final class PerfLogger {

    /**
     * Volatile so the double-checked read in getInstance never sees a partly built logger.
     */
    public static volatile PerfLogger instance = null;
    public final ViewUtilsBase delegate;
    /**
     * False by default, so every logging call is a no-op until set.
     */
    public boolean enabled = false;

    /**
     * Every logger shares ViewUtilsBase.instance, created once with kind 0 under the
     * ViewUtilsBase.class lock.
     */
    public PerfLogger() {
        ViewUtilsBase shared;
        synchronized (ViewUtilsBase.class) {
            if (ViewUtilsBase.instance == null) {
                ViewUtilsBase.instance = new ViewUtilsBase(0);
            }
            shared = ViewUtilsBase.instance;
        }
        this.delegate = shared;
    }

    /** Gets the singleton {@code PerfLogger}. */
    public static PerfLogger getInstance() {
        // The first check skips the lock once the instance exists. The second stops two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }

        return instance;
    }

    /**
     * Logs msg unformatted, so a '%' in it stays literal.
     */
    public final void debug(String msg) {
        if (this.enabled) {
            this.delegate.getClass();
            Log.d("FirebasePerformance", msg);
        }
    }

    /** Logs {@code msg} formatted with {@code args} at a debug level. */
    public final void debugFormat(String msg, Object... args) {
        if (this.enabled) {
            // Formatting runs only when enabled, so a bad pattern throws only then. Locale.ENGLISH
            // keeps digits and separators independent of the device locale.
            String formattedMsg = String.format(Locale.ENGLISH, msg, args);
            this.delegate.getClass();
            Log.d("FirebasePerformance", formattedMsg);
        }
    }

    /** Logs {@code msg} formatted with {@code args} at an error level. */
    public final void errorFormat(String msg, Object... args) {
        if (this.enabled) {
            String formattedMsg = String.format(Locale.ENGLISH, msg, args);
            this.delegate.getClass();
            Log.e("FirebasePerformance", formattedMsg);
        }
    }

    /** Logs {@code msg} formatted with {@code args} at an info level. */
    public final void infoFormat(String msg, Object... args) {
        if (this.enabled) {
            String formattedMsg = String.format(Locale.ENGLISH, msg, args);
            this.delegate.getClass();
            Log.i("FirebasePerformance", formattedMsg);
        }
    }

    public final void warn(String msg) {
        if (this.enabled) {
            this.delegate.getClass();
            Log.w("FirebasePerformance", msg);
        }
    }

    /** Logs {@code msg} formatted with {@code args} at a warning level. */
    public final void warnFormat(String msg, Object... args) {
        if (this.enabled) {
            String formattedMsg = String.format(Locale.ENGLISH, msg, args);
            this.delegate.getClass();
            Log.w("FirebasePerformance", formattedMsg);
        }
    }
}

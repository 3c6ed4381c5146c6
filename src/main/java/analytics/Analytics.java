package analytics;

/**
 * The app's analytics helpers.
 */
public final class Analytics {
    /**
     * Rounds to the nearest int, halves up.
     */
    public static int round(float value) {
        return Math.round(value);
    }
}

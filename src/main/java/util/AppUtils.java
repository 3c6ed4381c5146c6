package util;

/**
 * The app's small helpers.
 */
public final class AppUtils {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

package text;

/**
 * Starts a text that goes on after a value and its separator.
 */
public final class StringUtils {

    public static StringBuilder withSeparator(String value, String separator) {
        return new StringBuilder().append(value).append(separator);
    }
}

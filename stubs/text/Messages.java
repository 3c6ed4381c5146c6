// Stand-in for the Kotlin string-concatenation helper.
package text;

public final class Messages {
    public static String format(String prefix, String value) {
        return prefix + value;
    }
}

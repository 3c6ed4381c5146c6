// Stand-in for the Kotlin string-builder helper: appends a value and a suffix and returns the text.
package strings;

public final class StringBuilders {
    public static String appendToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

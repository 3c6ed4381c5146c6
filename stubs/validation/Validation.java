// Stand-in for the argument checks: a value must not be null.
package validation;

public final class Validation {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}

// Stand-in for the Kotlin runtime's parameter null check.
package checks;

public final class Checks {
    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}

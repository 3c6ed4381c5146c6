// Stand-in for the Kotlin intrinsics: a parameter must not be null.
package ca;

public class a_2 {
    public static void l(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }
}

// Stand-in for the Kotlin intrinsics: a value must not be null.
package b;

public class b_2 {
    public static void s(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

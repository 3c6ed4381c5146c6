// Stand-in for Kotlin's ContinuationInterceptor key.
package coroutines;

public final class Interceptors {
    public static int key;
}

// Stand-in for Kotlin's Continuation.
package coroutines;

public interface Continuation {
    CoroutineContext getContext();
}

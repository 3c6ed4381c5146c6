// Stand-in for Kotlin's CoroutineContext.
package coroutines;

public interface CoroutineContext {
}

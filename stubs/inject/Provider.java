// Stand-in for javax.inject's Provider (the type NativeSessionManager receives its deferred component as).
package inject;

public interface Provider {
}

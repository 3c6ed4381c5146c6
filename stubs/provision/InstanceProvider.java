// Stand-in for an injection provider.
package provision;

public interface InstanceProvider {
    Object get();
}

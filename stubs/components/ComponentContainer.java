// Stand-in for Firebase's ComponentContainer: hands out the registered component of a type.
package components;

public interface ComponentContainer {
    Object get(Class type);
}

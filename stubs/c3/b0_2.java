// Stand-in for the image loader's resource: gives its value.
package c3;

public interface b0_2 {
    Object get();
}

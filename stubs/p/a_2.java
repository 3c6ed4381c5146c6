// Stand-in for a one-argument function.
package p;

public interface a_2 {
    Object a(Object input);
}

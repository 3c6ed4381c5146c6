// Stand-in for a library callback interface (marker).
package a9;

public interface o_2 {
}

// Stand-in for the image loader's model loader (marker).
package g3;

public interface u {
}

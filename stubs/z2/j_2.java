// Stand-in for the image loader's options; the transcoders here read none.
package z2;

public class j_2 {
}

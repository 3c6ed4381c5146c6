// Stand-in for the image loader's bitmap pool; the callers here put nothing in it.
package d3;

public class d_2 {
}

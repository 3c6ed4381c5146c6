// Stand-in for the image loader's URL model.
package g3;

public class k_2 {
}

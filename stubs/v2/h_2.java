// Stand-in for a billing result.
package v2;

public class h_2 {
}

// Stand-in for the androidx view model base class.
package d1;

public abstract class h0_2 {
}

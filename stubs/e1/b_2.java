// Stand-in for the loader manager's view model.
package e1;

public class b_2 extends d1.h0_2 {
}

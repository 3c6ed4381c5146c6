// Stand-in for the view model factory.
package d1;

public interface j0_2 {
    h0_2 c(Class modelClass);
}

// Stand-in for a URL model loader that hands on to a loader of URL models.
package h3;

public class b_2 implements g3.u {
    public final g3.u loader;

    public b_2(g3.u loader) {
        this.loader = loader;
    }
}

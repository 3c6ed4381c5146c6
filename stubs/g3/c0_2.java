// Stand-in for a model loader that hands its model on to another loader.
package g3;

public class c0_2 implements u {
    public final u loader;
    public final int kind;

    public c0_2(u loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }
}

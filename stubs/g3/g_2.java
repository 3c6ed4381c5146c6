// Stand-in for a model loader that gives the model itself as its data.
package g3;

public class g_2 implements u {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}

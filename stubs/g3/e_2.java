// Stand-in for a model loader that reads its model through a converter.
package g3;

public class e_2 implements u {
    public final int kind;
    public final v8.c_2 converter;

    public e_2(int kind, v8.c_2 converter) {
        this.kind = kind;
        this.converter = converter;
    }
}

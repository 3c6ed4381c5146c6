// Stand-in for a converter chosen by kind, built on its owner.
package v8;

public class c_2 {
    public final int kind;
    public final Object owner;

    public c_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

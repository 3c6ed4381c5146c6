// Stand-in for the image loader's model loader factory.
package g3;

public interface v_2 {
    u q(a0_2 factory);

    void f();
}

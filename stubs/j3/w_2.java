// Stand-in for the image loader's bytes resource.
package j3;

public class w_2 implements c3.b0_2 {
    private final byte[] bytes;

    public w_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}

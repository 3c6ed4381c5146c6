// Stand-in for a byte array view of a buffer: data, offset and limit.
package t3;

public class b_2 {
    public final byte[] b_4;
    public final int c;
    public final int d;

    public b_2(byte[] data, int offset, int limit) {
        b_4 = data;
        c = offset;
        d = limit;
    }
}

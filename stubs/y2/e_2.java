// Stand-in for the GIF decoder: holds the GIF's data.
package y2;

import java.nio.ByteBuffer;

public class e_2 {
    public final ByteBuffer d;

    public e_2(ByteBuffer data) {
        d = data;
    }
}

// Stand-in for the image loader's array pool: hands out byte arrays and takes them back.
package pooling;

import java.util.ArrayDeque;
import java.util.Iterator;

public class BufferPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /** A pooled byte array of at least size bytes, or a new one; type is byte[].class. */
    public synchronized Object acquire(int size, Class type) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void release(Object array) {
        free.push((byte[]) array);
    }
}

// Stand-in for Glide's ArrayPool: hands out byte arrays and takes them back.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayDeque;
import java.util.Iterator;

public class ArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /** A pooled byte array of at least size bytes, or a new one; arrayClass is byte[].class. */
    public synchronized Object get(int size, Class arrayClass) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object array) {
        free.push((byte[]) array);
    }
}

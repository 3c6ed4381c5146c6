// Stand-in for a compact small map: an AbstractMap over android.util.ArrayMap.
package compactmap;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Set;

public class CompactMap<K, V> extends AbstractMap<K, V> {
    private final ArrayMap<K, V> map;

    public CompactMap(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}

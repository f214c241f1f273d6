package tv.solrozo.libraries.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Size-bounded map whose key order is kept in keyOrder, with the most recently put key at the end.
 */
public final class LruCache<K, V> {
    public final int maxSize;
    public final HashMap<K, V> map;
    public final ArrayList<K> keyOrder;

    public LruCache(int n) {
        this.maxSize = n;
        this.map = new HashMap<>();
        this.keyOrder = new ArrayList<>();
    }

    public final synchronized void put(K k, V v) {
        // Removing before re-adding moves an existing key to the end instead of listing it twice.
        this.keyOrder.remove(k);
        // evict the least recently put keys (the front of keyOrder) until there is room for the new entry
        while (!this.keyOrder.isEmpty() && this.keyOrder.size() >= this.maxSize) {
            this.map.remove(this.keyOrder.remove(0));
        }
        this.keyOrder.add(k);
        this.map.put(k, v);
    }

    public final void clear() {
        this.keyOrder.clear();
        this.map.clear();
    }

    /**
     * Reads never change keyOrder; only put marks a key as recent.
     */
    public final synchronized V get(Object k) {
        return this.map.get(k);
    }
}

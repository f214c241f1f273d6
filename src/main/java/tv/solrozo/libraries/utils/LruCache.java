package tv.solrozo.libraries.utils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.w_2;

/**
 * Size-bounded map whose key order is kept in keyOrder, with the most recently put key at the end.
 */
public final class LruCache {
    public final int maxSize;
    public final HashMap map;
    public final ArrayList keyOrder;

    public LruCache(int n) {
        this.maxSize = n;
        this.map = new HashMap();
        this.keyOrder = new ArrayList();
    }

    public final synchronized void put(Object k, Object v) {
        // evict tracked keys until there is room for the new entry
        while (this.keyOrder.size() >= this.maxSize) {
            Object lastOrNull = w_2.O(this.keyOrder);
            if (lastOrNull != null) {
                this.map.remove(lastOrNull);
            }
        }
        // Removing before re-adding moves an existing key to the end instead of listing it twice.
        this.keyOrder.remove(k);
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
    public final Object get(Object k) {
        return this.map.get(k);
    }
}

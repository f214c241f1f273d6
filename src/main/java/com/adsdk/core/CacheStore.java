/*
 * Keyed store of cache entries: load, save, remove one, or clear all.
 */
package com.adsdk.core;

public interface CacheStore {
    CacheEntry load(String key);

    void save(CacheEntry entry);

    void remove(String key);

    void clear();
}

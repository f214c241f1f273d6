/*
 * Keeps cached ads in an in-memory hash map keyed by each ad's key field, so putting an ad whose
 * key is already present replaces the earlier entry.
 */
package ad.mobile;

import java.util.HashMap;
import java.util.Map;

public final class AdCacheStore implements CacheStore2 {
    private Map<String, CachedAd> cache = new HashMap<>(100);

    @Override
    public final void remove(String s) {
        cache.remove(s);
    }

    @Override
    public final void clear() {

    }

    @Override
    public final CachedAd get(String s) {
        return cache.get(s);
    }

    @Override
    public final void put(CachedAd cachedAd) {
        cache.put(cachedAd.key, cachedAd);
    }
}

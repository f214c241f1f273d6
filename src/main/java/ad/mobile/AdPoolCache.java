/*
 * Keeps loaded ads in memory per Context and per placement key so later requests can reuse them.
 * cacheAds appends entries stamped with an expiry time, and pollAd hands them back oldest first.
 * Both go through getAdList, which creates the per-Context map and per-key list on demand and
 * prunes expired entries before returning the live list. All access is guarded by one lock object,
 * and the outer WeakHashMap lets a Context's entries be dropped once that Context is no longer
 * strongly referenced elsewhere.
 */
package ad.mobile;

import android.content.Context;

import cj.mobile.adsdk.lib.interf.PtgAd;
import cj.mobile.adsdk.lib.model.AdSlot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdPoolCache {
    private static final AdPoolCache INSTANCE = new AdPoolCache();
    /**
     * Maps Context to key to entries; the inner lists are handed out and changed in place by
     * pollAd and cacheAds, so they are only touched while holding lock.
     */
    private final Map<Context, Map<String, List<AdCacheEntry>>> adCache;
    private final Object lock;

    public AdPoolCache() {
        this.adCache = new WeakHashMap();
        this.lock = new Object();
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's removes and adds change the cache;
     * when called from pollAd or cacheAds the synchronized block re-enters lock, which Java
     * monitors allow.
     */
    private List<AdCacheEntry> getAdList(Context context, String str, AdSlot adSlot) {
        List arrayList;
        synchronized (this.lock) {
            Map map = (Map) this.adCache.get(context);
            if (map == null) {
                map = new HashMap();
                this.adCache.put(context, map);
            }
            // The key joins the caller's string, the slot type and the code id with underscores,
            // e.g. "feed", type 2 and code "c9" give "feed_2_c9"; slots that differ only in other
            // fields share one list.
            String str2 = str + "_" + adSlot.getStype() + "_" + adSlot.getCodeId();
            if (str2 != null) {
                arrayList = (List) map.get(str2);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    map.put(str2, arrayList);
                }
            } else {
                arrayList = null;
            }
            // Pruning on every lookup means pollAd never hands out an entry already past its
            // expiry.
            removeExpired(arrayList);
            if (arrayList == null) {
                arrayList = Collections.emptyList();
            }
        }
        return arrayList;
    }

    public final AdCacheEntry pollAd(Context context, String str, AdSlot adSlot) {
        synchronized (this.lock) {
            List adList = getAdList(context, str, adSlot);
            if (adList.isEmpty()) {
                return null;
            }
            // Index 0 is the earliest-added surviving entry, because cacheAds appends to the end.
            AdCacheEntry adCacheEntry = (AdCacheEntry) adList.remove(0);
            return adCacheEntry;
        }
    }

    public final void cacheAds(Context context, String str, AdSlot adSlot, Collection<? extends PtgAd> collection) {
        synchronized (this.lock) {
            List adList = getAdList(context, str, adSlot);
            // One timestamp serves the whole batch, so ads added together expire together: with
            // cacheExpireTime 60000 and now 1000000, each entry's expireTime is 1060000.
            long currentTimeMillis = System.currentTimeMillis();
            for (PtgAd ptgAd : collection) {
                adList.add(new AdCacheEntry(
                        str,
                        ptgAd,
                        adSlot,
                        AdSourceType.CACHE,
                        ptgAd instanceof AdLoader ? (AdLoader) ptgAd : null,
                        adSlot.getDispatchPolicyCustomerItem().cacheExpireTime + currentTimeMillis
                ));
            }
        }
    }

    private static String buildKey(String str, AdSlot adSlot) {
        return str + "_" + adSlot.getStype() + "_" + adSlot.getCodeId();
    }

    public static AdPoolCache getInstance() {
        return INSTANCE;
    }

    // Drops null entries and entries whose expiry time has passed
    private void removeExpired(List<AdCacheEntry> list) {
        synchronized (this.lock) {
            if (list != null) {
                Iterator it = list.iterator();
                // Expiry is inclusive: an entry whose expireTime equals the current millisecond is
                // removed, so an expireTime of 1060000 checked at 1060000 is dropped.
                long currentTimeMillis = System.currentTimeMillis();
                while (it.hasNext()) {
                    AdCacheEntry adCacheEntry = (AdCacheEntry) it.next();
                    if (adCacheEntry == null) {
                        it.remove();
                    } else if (adCacheEntry.expireTime <= currentTimeMillis) {
                        it.remove();
                    }
                }
            }
        }
    }
}

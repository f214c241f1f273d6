/*
 * Holds the current dispatch policy and its cache and turns them into an AdStrategy for a slot.
 * loadPolicy asks mLoader for new data and, on success, swaps cache and policy together under
 * mLock before passing each loader event on to the caller's callback. selectBid and findFirstLevel
 * read the cache under the same lock, and selectBid falls back to a strategy built from a bundled
 * asset when there is no cache or no candidate list.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.utils.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 策略管理类
 */
public final class PolicyManager {

    /**
     * 同步锁
     */
    final Object mLock = new Object();

    /**
     * 当前策略
     */
    public PackageVerifier mPolicy;

    /**
     * 策略缓存
     */
    public PolicyCache mCache;

    /**
     * 读取策略
     */
    public PolicyLoader mLoader;

    /**
     * 缺省兜底策略
     * @return 兜底策略
     */
    private static AdStrategy defaultBid() {
        // This strategy is returned with no items if reading, decoding or parsing the bundled
        // asset throws.
        AdStrategy bid = new AdStrategy(0, true, 0, "", 0);
        try {
            String raw = AssetDecoder.decode(AssetReader.read(PtgAdSdk.getContext(), "fw/DB24A9A36C35B7A"));
            JSONObject json = new JSONObject(raw);
            DispatchPolicySlot slot = new DispatchPolicySlot();
            slot.parse(json, null);
            // The loop adds only the first slotBidding item and then breaks.
            for (DispatchPolicyItem item : slot.slotBidding) {
                bid.addItem(item);
                break;
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return bid;
    }

    private List<DispatchPolicyItem> getCandidates(String slotId) {
        PolicyCache cache = mCache;
        List<DispatchPolicyItem> items = null;
        if (cache != null) {
            items = cache.findCandidates(slotId);
        }
        return items == null ? Collections.emptyList() : items;
    }

    private void setLoader(PolicyLoader loader) {
        mLoader = loader;
    }

    private PackageVerifier getPolicy() {
        return mPolicy;
    }

    private static PackageVerifier setPolicy(PolicyManager manager, PackageVerifier policy) {
        manager.mPolicy = policy;
        return policy;
    }

    private static PolicyCache setCache(PolicyManager manager, PolicyCache cache) {
        manager.mCache = cache;
        return cache;
    }

    private void setFilter(BidFilter filter) {
        mFilter = filter;
    }

    private static Object getLock(PolicyManager manager) {
        return manager.mLock;
    }

    /**
     * 竞价过滤器
     */
    public BidFilter mFilter;

    /**
     * 加载策略
     */
    public final void loadPolicy(ErrorCallback callback) {
        // mLoader must be set before this call, because it is used without a null check.
        mLoader.loadPolicy(new ErrorCallback() {
            @Override
            public void onPolicyLoaded(PolicyCache cache, PackageVerifier policy) {
                Logger.d("policy updated, version: " + policy.policyVersion);
                // Cache and policy are replaced within one lock hold, so readers that hold mLock
                // see both fields from the same load.
                synchronized (mLock) {
                    setCache(PolicyManager.this, cache);
                    setPolicy(PolicyManager.this, policy);
                }
                // The caller's callback runs after the lock has been released.
                if (callback != null) {
                    callback.onPolicyLoaded(cache, policy);
                }
            }

            @Override
            public void onRawPolicy(String rawData) {
                Logger.d("OnPolicyRawData:");
                if (callback != null) {
                    callback.onRawPolicy(rawData);
                }
            }

            @Override
            public void onSdkConfigRaw(String rawData) {
                Logger.d("onSdkConfigRawData:");
                if (callback != null) {
                    callback.onSdkConfigRaw(rawData);
                }
            }

            @Override
            public void onError(String reason) {
                Logger.d(String.format("Loader fail: %s", reason));
                if (callback != null) {
                    callback.onError(reason);
                }
            }
        });
    }

    /**
     * 从指定层级起查找首个有候选项的层级（最高到10），找不到返回0
     */
    public final int findFirstLevel(String slotId, int min) {
        // Example: min 2 with levels {1: [a], 3: [b]} returns 3; a min above 10, or no non-empty
        // level from min up to 10, returns 0.
        synchronized (mLock) {
            if (mCache == null) return 0;
            Map<Integer, List<DispatchPolicyItem>> map = mCache.levelMap.get(slotId);
            if (map == null || map.isEmpty()) return 0;
            List<DispatchPolicyItem> list;
            for (int i = min; i <= 10; i++) {
                list = map.get(i);
                if (list != null && !list.isEmpty()) return i;
            }
            return 0;
        }
    }

    /**
     * 获取可投放竞价列表
     * @return 竞价列表
     */
    public final List<DispatchPolicyItem> getAllCandidates() {
        // mCache is read once into a local, so a policy swap cannot change it between the null
        // check and the call.
        PolicyCache cache = mCache;
        if (cache == null) {
            return Collections.emptyList();
        } else {
            return cache.getAll();
        }
    }

    /**
     * 选择竞价
     * @return 可投放入口
     */
    public final AdStrategy selectBid(String slotId, final int level) {
        synchronized (mLock) {
            if (mCache == null) {
                return defaultBid();
            }
            List<DispatchPolicyItem> items = null;
            // Levels 0 and 1 both use the cache's general candidate lookup; any higher level reads
            // its exact list from levelMap.
            if (level == 0 || level == 1) {
                items = mCache.findCandidates(slotId);
            } else {
                Map<Integer, List<DispatchPolicyItem>> map = mCache.levelMap.get(slotId);
                if (map != null) {
                    items = map.get(level);
                }
            }
            // Only a missing list falls back to the default strategy; an empty list goes on and
            // yields a strategy with no items.
            if (items == null) {
                return defaultBid();
            }
            DispatchPolicySlot slot = mCache.slots.get(slotId);
            // Unlike the cases above, a slot that has candidates but no slot entry returns null,
            // so callers must handle null.
            if (slot == null) {
                return null;
            }
            Integer frequency;
            // slotPolicies must hold an entry for every slot that has a slot entry, since both
            // lookups dereference it; a missing frequency counts as 0.
            AdStrategy ad = new AdStrategy(
                    slot.policyFrequency,
                    mCache.slotPolicies.get(slotId).concurrent,
                    (frequency = mCache.frequencies.get(slotId)) == null ? 0 : frequency.intValue(),
                    slot.interactionAdvUrl,
                    mCache.slotPolicies.get(slotId).priorityPolicy
            );
            for (DispatchPolicyItem itm : items) {
                // mFilter must be set before selectBid whenever items are present; only the items
                // it accepts are added.
                if (mFilter.accept(itm)) ad.addItem(itm);
            }
            return ad;
        }
    }
}

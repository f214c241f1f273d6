/*
 * Keeps the latest dispatch policy and its config, obtained through the loader, and builds ad
 * groups from that policy for each consumer and level. loadPolicy replaces policy and config
 * together under the lock and then forwards each callback to the caller's listener.
 * findAvailableLevel and fetchAd read the same state under that lock. When no policy has loaded,
 * or the consumer has no items for the requested level, fetchAd falls back to a group built from a
 * bundled asset. loadPolicy dereferences loader, and fetchAd calls filter for every candidate
 * item, so both must be assigned first.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.utils.Logger;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PolicyManager {

    public PolicyCallback loader;
    public SlotBidManager policy;
    /**
     * Decides for each dispatch item whether fetchAd includes it in the returned group.
     */
    public Gate filter;
    public BidParseContext policyConfig;
    /**
     * Guards policy and policyConfig so that readers see a matching pair, not one updated without
     * the other.
     */
    final Object lock = new Object();

    public PolicyManager() {

    }

    public final void loadPolicy(final PolicyListener listener) {
        loader.requestPolicy(new PolicyListener() {
            @Override
            public final void onPolicyLoaded(final SlotBidManager policy2, final BidParseContext policyConfig) {
                Logger.d("policy updated, version: " + policyConfig.policyVersion);
                // Both fields change inside one lock, so a concurrent fetchAd never mixes a new
                // policy with an old config.
                synchronized (lock) {
                    policy = policy2;
                    PolicyManager.this.policyConfig = policyConfig;
                }
                // The caller's listener runs after the lock is released, so slow listener work
                // does not block fetchAd or findAvailableLevel.
                final PolicyListener policyListener = listener;
                if (policyListener != null) {
                    policyListener.onPolicyLoaded(policy2, policyConfig);
                }
            }

            // On failure the previous policy and config stay in use; the message is only logged
            // and forwarded.
            @Override
            public final void onError(final String s) {
                Logger.d(String.format("Loader fail: %s", s));
                final PolicyListener policyListener = listener;
                if (policyListener != null) {
                    policyListener.onError(s);
                }
            }

            // Raw payloads are passed through to the listener and are not stored here.
            @Override
            public final void onPolicyRawData(String adGroupRaw) {
                Logger.d("OnPolicyRawData:");
                if (listener != null) {
                    listener.onPolicyRawData(adGroupRaw);
                }
            }

            @Override
            public final void onSdkConfigRawData(String sdkConfigRaw) {
                Logger.d("onSdkConfigRawData:");
                if (listener != null) {
                    listener.onSdkConfigRawData(sdkConfigRaw);
                }
            }
        });
    }

    private void setFilter(final Gate filter) {
        this.filter = filter;
    }

    private void setLoader(final PolicyCallback loader) {
        this.loader = loader;
    }

    /**
     * The arguments give zero weight, price and load limit, concurrent on, and an empty URL,
     * matching fetchAd's argument order.
     */
    private static AdGroup createDefaultGroup() {
        final AdGroup adGroup = new AdGroup(0, true, 0, "", 0);
        try {
            // Reads the bundled asset, runs it through CryptoUtil.decryptHex and parses the result
            // as JSON; any exception is logged and leaves the group empty.
            final String h = CryptoUtil.decryptHex(FileIoUtils.readAsset(PtgAdSdk.getContext(), "ptg/DB24A9A36C35B7A"));
            final AdGroup2 adGroup2 = new AdGroup2();
            adGroup2.fromJson(new JSONObject(h), null);
            final Iterator<DispatchPolicyItem> iterator = adGroup2.items.iterator();
            // Only the first parsed item is added, even when the asset holds several.
            if (iterator.hasNext()) {
                final DispatchPolicyItem dispatchPolicyItem = iterator.next();
                adGroup.addItem(dispatchPolicyItem);
            }
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }
        return adGroup;
    }

    private BidParseContext getPolicyConfig() {
        return this.policyConfig;
    }

    /**
     * Returns an empty list instead of null when no policy is loaded or the consumer has no items,
     * so callers can iterate without a null check.
     */
    private List<DispatchPolicyItem> getAds(final String consumer) {
        List<DispatchPolicyItem> e;
        if (policy == null) {
            e = null;
        } else {
            e = policy.getItems(consumer);
        }
        if (e == null) {
            e = Collections.emptyList();
        }
        return e;
    }

    /**
     * Returns 0 when no policy is loaded, when the consumer has no levels, or when no level from
     * startLevel to 10 has items.
     */
    public final int findAvailableLevel(final String consumer, final int startLevel) {
        synchronized (lock) {
            if (policy == null) {
                return 0;
            }
            final Map<Integer, List<DispatchPolicyItem>> map = policy.slotItemsByLevel.get(consumer);
            if (map == null || map.isEmpty()) {
                return 0;
            }
            // Scans upward and returns the first non-empty level; for example, startLevel 3 with
            // items only at levels 2 and 5 yields 5.
            for (int i = startLevel; i <= 10; ++i) {
                final List<DispatchPolicyItem> value = map.get(i);
                if (value != null && !value.isEmpty()) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Returns null when the consumer has items but no bidding entry.
     */
    public final AdGroup fetchAd(final String consumer, final int level) {
        AdGroup adGroup;
        synchronized (lock) {
            if (policy == null) {
                adGroup = createDefaultGroup();
                return adGroup;
            }
            List<DispatchPolicyItem> list;
            // Values 0 and 1 select every item for the consumer; any other value is looked up as a
            // level key in slotItemsByLevel.
            if (level == AdConstants.Mode.MODE_DEFAULT || level == AdConstants.Mode.MODE_ALTERNATE) {
                list = policy.getItems(consumer);
            } else {
                list = null;
                final Map<Integer, List<DispatchPolicyItem>> map = policy.slotItemsByLevel.get(consumer);
                if (map != null) {
                    list = map.get(level);
                }
            }
            // A consumer or level with no list gets the fallback group, not null.
            if (list == null) {
                adGroup = createDefaultGroup();
                return adGroup;
            }
            final AdGroup2 adGroup2 = policy.slotBiddings.get(consumer);
            if (adGroup2 == null) {
                return null;
            }
            // A missing price becomes 0 instead of failing on unboxing.
            final Integer n = policy.slotPrices.get(consumer);
            adGroup = new AdGroup(adGroup2.weight,
                    policy.slotLimits.get(consumer).concurrent,
                    (n == null) ? 0 : n,
                    adGroup2.interactionAdvUrl,
                    policy.slotLimits.get(consumer).loadLimit);
            // Items the filter rejects are left out, so the group can end up with no items.
            for (final DispatchPolicyItem dispatchPolicyItem : list) {
                if (filter.shouldRun(dispatchPolicyItem)) {
                    adGroup.addItem(dispatchPolicyItem);
                }
            }
        }
        return adGroup;
    }

    /**
     * Reads policy without taking the lock, and returns an empty list when no policy has loaded
     * yet.
     */
    public final List<DispatchPolicyItem> getAllAds() {
        if (policy == null) {
            return Collections.emptyList();
        }
        return policy.getAllItems();
    }
}

/*
 * Holds one ad dispatch strategy: its type, concurrency flag, timeout, order and URL, plus a
 * weighted list of dispatch items. addItem appends an item and adds its weight to a running total,
 * and loadConfig can fill the list from a bundled policy asset.
 */
package ad.mobile;

import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.utils.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class AdStrategy {
    public int type;
    public boolean concurrent;
    String interactionAdvUrl;
    public int timeout;
    public int order;

    public List<DispatchPolicyItem> items;
    /**
     * Only addItem changes this total, so it matches the list only while every item is added
     * through addItem.
     */
    int totalWeight = 0;

    private boolean isConcurrent() {
        return concurrent;
    }

    private String getInteractionAdvUrl() {
        return interactionAdvUrl;
    }

    private int getTimeout() {
        return timeout;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private int getOrder() {
        return order;
    }

    private int getType() {
        return type;
    }

    private List<DispatchPolicyItem> getItems() {
        return items;
    }

    private int getTotalWeight() {
        return totalWeight;
    }

    public AdStrategy() {
        // Default strategy: type 0, not concurrent, timeout 0, empty URL, order 0, and an empty
        // item list.
        this(0, false, 0, "", 0);
    }

    public AdStrategy(int type, boolean concurrent, int timeout, String interactionAdvUrl, int order) {
        this.type = type;
        this.concurrent = concurrent;
        this.interactionAdvUrl = interactionAdvUrl;
        this.timeout = timeout;
        this.order = order;
        items = new ArrayList<>();
    }

    private int getSortOrder() {
        return order;
    }

    public final void addItem(DispatchPolicyItem dispatchPolicyItem) {
        // Duplicates are not checked: adding items of weight 3 and 5 gives 8, and adding the same
        // weight-5 item twice adds 10.
        totalWeight = totalWeight + dispatchPolicyItem.weight;
        items.add(dispatchPolicyItem);
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    /** Reads the bundled policy asset and adds its first bidding item, if any. */
    private void loadConfig() {
        try {
            // Any failure in opening, decoding or parsing is caught below and only logged, which
            // leaves the item list and the total as they were.
            InputStream inputStream = AssetReader.openAsset(PtgAdSdk.getContext(), "fw/DB24A9A36C35B7A");
            String json = AssetDecoder.decode(inputStream);
            JSONObject jSONObject = new JSONObject(json);
            DispatchPolicySlot dispatchPolicySlot = new DispatchPolicySlot();
            // The second argument is passed as null.
            dispatchPolicySlot.parse(jSONObject, null);
            Iterator<DispatchPolicyItem> it = dispatchPolicySlot.slotBidding.iterator();
            // Only the first bidding item is added; any later ones are ignored, and an empty list
            // adds nothing.
            if (it.hasNext()) {
                addItem(it.next());
            }
        } catch (Exception exception) {
            Logger.d(exception.getMessage());
        }
    }
}

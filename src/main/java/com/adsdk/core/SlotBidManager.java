package com.adsdk.core;

import com.torvalia.adsdk.lib.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SlotBidManager
 *
 * Keeps the slot biddings parsed from a bid response, indexed by slot id:
 * - slotBiddings: SlotId -> AdGroup2
 * - slotPrices: SlotId -> price
 * - slotItems: SlotId -> List<DispatchPolicyItem> (flattened)
 * - slotConfigs: SlotId -> SlotConfig (concurrent flag and priority)
 * - slotItemsByLevel: SlotId -> Map<Level, List<DispatchPolicyItem>>
 */
public final class SlotBidManager {

    // Level constants
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    // Result constants
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_PARTIAL = 2;
    public static final int RESULT_TIMEOUT = 3;
    public static final int RESULT_FAILED = 4;

    // Priority constants
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_HIGH = 1;

    public Map<String, AdGroup2> slotBiddings = new HashMap<>();
    public Map<String, Integer> slotPrices = new HashMap<>();
    Map<String, List<DispatchPolicyItem>> slotItems = new HashMap<>();
    public Map<String, Map<Integer, List<DispatchPolicyItem>>> slotItemsByLevel = new HashMap<>();
    /** Slot configuration: bundles concurrent flag and priority */
    public static final class SlotConfig {
        public boolean concurrent;
        public int priority;

        public SlotConfig(boolean concurrent, int priority) {
            this.concurrent = concurrent;
            this.priority = priority;
        }

        private boolean isConcurrent() {
            return concurrent;
        }

        private int getPriority() {
            return priority;
        }
    }

    public Map<String, SlotConfig> slotConfigs = new HashMap<>();

    public String lastResponse;

    /**
     * Parse a bid JSON response and populate internal maps.
     */
    public boolean parseResponse(String response, BidParseContext ctx) {
        // A response that parses yields true even with no "slotBiddings" array; only malformed
        // JSON returns false, and entries stored before the failure stay in the maps.
        try {
            JSONObject json = new JSONObject(response);
            JSONArray slotBiddingsArray = json.optJSONArray("slotBiddings");

            if (slotBiddingsArray != null) {
                for (int i = 0; i < slotBiddingsArray.length(); i++) {
                    JSONObject slotAdGroupObj = slotBiddingsArray.optJSONObject(i);
                    if (slotAdGroupObj == null) {
                        continue;
                    }
                    AdGroup2 adsGroup2 = new AdGroup2();
                    adsGroup2.parse(slotAdGroupObj, ctx);
                    // A repeated slot id overwrites config, price, level map and bidding, but its
                    // items are appended to the existing flattened list, so that list can hold
                    // entries from several responses.
                    String slotId = adsGroup2.slotId;

                    // Store slot configuration (concurrent flag and priority)
                    slotConfigs.put(slotId, new SlotConfig(adsGroup2.concurrent, adsGroup2.priority));

                    // Index: slotPrices
                    slotPrices.put(slotId, adsGroup2.price);

                    // Index: slotItems (flattened from items array)
                    for (DispatchPolicyItem item : adsGroup2.items) {
                        // The list is created lazily, so a slot whose group has no items never
                        // gets a slotItems entry and getItems returns null for it.
                        List<DispatchPolicyItem> itemList = slotItems.get(slotId);
                        if (itemList == null) {
                            itemList = new ArrayList<>();
                            slotItems.put(slotId, itemList);
                        }
                        itemList.add(item);
                    }

                    // Index: slotItemsByLevel (multi-level structure)
                    if (adsGroup2.itemsByLevel != null) {
                        slotItemsByLevel.put(slotId, adsGroup2.itemsByLevel);
                    }

                    // Index: slotBiddings
                    slotBiddings.put(slotId, adsGroup2);
                }
            }

            // Set only after the whole array parsed without a JSONException.
            this.lastResponse = response;
            return true;
        } catch (JSONException e) {
            Logger.e(e.getMessage());
            return false;
        }
    }

    /**
     * Get AdGroup2 for a specific slot
     */
    private AdGroup2 getSlotBidding(String slotId) {
        return slotBiddings.get(slotId);
    }

    /**
     * Get price for a specific slot
     */
    private int getSlotPrice(String slotId) {
        Integer price = slotPrices.get(slotId);
        // Missing slots read as price 0, indistinguishable from a real zero bid.
        return price != null ? price : 0;
    }

    /**
     * Get flattened items for a specific slot
     */
    public List<DispatchPolicyItem> getItems(String slotId) {
        return slotItems.get(slotId);
    }

    /**
     * Get items for a specific level in a slot
     * @param slotId Slot ID
     * @param level Level (0 or 1 returns the flattened items, other levels look up the level map)
     */
    private List<DispatchPolicyItem> getItemsForLevel(String slotId, int level) {
        // Levels 0 and 1 both use the flattened list; only level 2 and up consult the level map.
        if (level == LEVEL_ZERO || level == LEVEL_ONE) {
            // Level 0 or 1: return all items
            return getItems(slotId);
        }

        Map<Integer, List<DispatchPolicyItem>> levelMap = slotItemsByLevel.get(slotId);
        if (levelMap != null) {
            return levelMap.get(level);
        }
        return null;
    }

    /**
     * Get all flattened items across all slots
     */
    public List<DispatchPolicyItem> getAllItems() {
        List<DispatchPolicyItem> allItems = new ArrayList<>();
        Collection<List<DispatchPolicyItem>> itemLists = slotItems.values();
        // values() of a HashMap is never null; the inner null check skips null lists.
        if (itemLists != null) {
            for (List<DispatchPolicyItem> itemList : itemLists) {
                if (itemList != null) {
                    allItems.addAll(itemList);
                }
            }
        }
        return allItems;
    }

    /**
     * Get last parsed response JSON
     */
    private String getLastResponse() {
        return lastResponse;
    }

    /**
     * Check if slot allows concurrent execution
     */
    private boolean isSlotConcurrent(String slotId) {
        // Throws NullPointerException for a slot id that parseResponse never stored;
        // getSlotPriority does the same.
        return slotConfigs.get(slotId).concurrent;
    }

    /**
     * Get slot priority
     */
    private int getSlotPriority(String slotId) {
        return slotConfigs.get(slotId).priority;
    }

    /**
     * Find first non-empty level starting from given level
     */
    private int findFirstNonEmptyLevel(String slotId, int startLevel) {
        Map<Integer, List<DispatchPolicyItem>> levelMap = slotItemsByLevel.get(slotId);
        // LEVEL_ZERO doubles as the "nothing found" result, so a caller cannot tell an empty slot
        // from one whose first non-empty level is 0.
        if (levelMap == null || levelMap.isEmpty()) {
            return LEVEL_ZERO;
        }

        // Scans at most up to level 10; with startLevel 3 and items only at level 12 the result is
        // LEVEL_ZERO.
        for (int level = startLevel; level <= 10; level++) {
            List<DispatchPolicyItem> items = levelMap.get(level);
            if (items != null && !items.isEmpty()) {
                return level;
            }
        }

        return LEVEL_ZERO;
    }

    /**
     * Add item to slot
     */
    private void addItem(String slotId, DispatchPolicyItem item) {
        List<DispatchPolicyItem> items = slotItems.get(slotId);
        if (items == null) {
            items = new ArrayList<>();
            slotItems.put(slotId, items);
        }
        items.add(item);
    }
}

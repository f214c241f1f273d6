/*
 * Groups dispatch policy items under one set of load settings: a priority, a concurrent flag, a
 * timeout in milliseconds, a load limit and an interaction URL string. addItem appends an item and
 * adds its weight to totalWeight, so that sum matches the items added through addItem; items put
 * straight into the public list are not counted. loadConfig fills the group from a bundled asset
 * by parsing it into a DispatchPolicy.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdGroup {
    int totalWeight = 0;
    public boolean concurrent;
    public int loadLimit;
    public int priority;
    public int timeoutMillis;
    String interactionAdvUrl;
    public List<DispatchPolicyItem> items;
    public AdGroup() {
        this(0, false, 0, "", 0);
    }

    /**
     * Arguments map as i to priority, z to concurrent, i2 to timeoutMillis, str to
     * interactionAdvUrl and i3 to loadLimit, which differs from the order the fields are declared
     * in.
     */
    public AdGroup(int i, boolean z, int i2, String str, int i3) {
        this.priority = i;
        this.concurrent = z;
        this.interactionAdvUrl = str;
        this.timeoutMillis = i2;
        this.loadLimit = i3;
        this.items = new ArrayList();
    }

    private void loadConfig() {
        try {
            // The asset text goes through CryptoUtil.decryptHex before JSON parsing; any failure
            // while reading, converting or parsing is logged and leaves the group unchanged.
            String readAsset = FileIoUtils.readAsset(PtgAdSdk.getContext(), "ptg/DB24A9A36C35B7A");
            String decrypted = CryptoUtil.decryptHex(readAsset);
            JSONObject jSONObject = new JSONObject(decrypted);
            DispatchPolicy dispatchPolicy = new DispatchPolicy();
            // An empty item list in the parsed policy adds nothing to the group.
            dispatchPolicy.parseFromJson(jSONObject, null);
            // only the first item is taken over
            for (DispatchPolicyItem ins : dispatchPolicy.items) {
                addItem(ins);
                return;
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    public final void addItem(DispatchPolicyItem dispatchPolicyItem) {
        this.totalWeight += dispatchPolicyItem.weight;
        this.items.add(dispatchPolicyItem);
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    private List<DispatchPolicyItem> getItems() {
        return this.items;
    }

    private int getLoadLimit() {
        return this.loadLimit;
    }

    private int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    private String getInteractionAdvUrl() {
        return this.interactionAdvUrl;
    }

    private int getTotalWeight() {
        return this.totalWeight;
    }

    private int getPriority() {
        return this.priority;
    }

    private void setTimeoutMillis(int i) {
        this.timeoutMillis = i;
    }

    private boolean isConcurrent() {
        return this.concurrent;
    }

    /**
     * Returns the same field as getLoadLimit.
     */
    private int getLoadLimitValue() {
        return this.loadLimit;
    }
}

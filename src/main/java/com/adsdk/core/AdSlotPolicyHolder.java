/*
 * Pairs one AdSlot with the DispatchPolicyItem applied to it, both fixed at construction and kept
 * in private final fields.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.model.AdSlot;

import java.io.Serializable;

public final class AdSlotPolicyHolder extends BaseAdItem implements Serializable {
    private final AdSlot slot;
    private final DispatchPolicyItem policyItem;

    public AdSlotPolicyHolder(final AdSlot slot, final DispatchPolicyItem policyItem){
        this.slot = slot;
        this.policyItem = policyItem;
    }
}

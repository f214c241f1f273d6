package com.adsdk.core;

import android.text.TextUtils;

import java.util.Set;

/**
 * AllowListBidFilter
 *
 * Checks if bidItem consumerType exists in SdkSettings keywords list.
 * Only allows bids whose consumerType is in the keywords whitelist.
 */
public final class AllowListBidFilter implements Gate {

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean shouldRun(DispatchPolicyItem bidItem) {
        // Get keywords from SdkSettings
        Set<String> keywords = SdkSettings.getInstance().keywords;

        // Check if consumerType exists in keywords
        return bidItem != null
                && !TextUtils.isEmpty(bidItem.consumerType)
                && keywords.contains(bidItem.consumerType);
    }
}

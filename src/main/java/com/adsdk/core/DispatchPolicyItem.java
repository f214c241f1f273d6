/*
 * Turns one JSON dispatch policy entry into fields for the rest of the SDK to read: price key and
 * its discounted value, weight, layer, targeting sets, frequency limits, consumer identity,
 * package allow and block rules, and tracking URLs. parseFromJson fills nearly all of them in one
 * pass. It takes fallbacks from an AdGroup2 for creative quantity, alive duration, the enabled
 * flag, package rules and every tracking URL set. The public tracking getters lazily seed an empty
 * set from a single URL string, and parseFromJson relies on them to do that before merging the
 * group's URLs. The load listener, callback and bid strategy are set from outside.
 */
package com.adsdk.core;

import android.text.TextUtils;

import com.torvalia.adsdk.lib.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单条分包策略
 */
public final class DispatchPolicyItem {
    /**
     * Never written by parseFromJson; stays empty unless setSlotId assigns it.
     */
    String slotId = "";
    /**
     * Undiscounted price key from the entry's "adKey"; optLong yields 0 when the key is absent,
     * and setAdKeyAndDiscount copies it into baseAdKey.
     */
    public long adKey = 0;
    public String consumerType;
    /**
     * The default 1 holds only until parseFromJson runs, since optInt returns 0 for a missing
     * "weight".
     */
    public int weight = 1;
    /**
     * Stays at its prior value (0 for a new item) when "level" is missing or not convertible to
     * int, because getInt throws and the exception is swallowed.
     */
    private int level = 0;
    /**
     * Filled from the entry's "geoCode", "hour" and "osVersion" arrays; parseFromJson adds to
     * these sets without clearing them, so parsing twice into one item accumulates values.
     */
    public Set<Long> targetingGeo = new HashSet<>();
    public Set<Long> targetingHour = new HashSet<>();
    public Set<String> targetingOsVersion = new HashSet<>();
    /**
     * Null unless the entry has a "freqControl" object that FrequencyConfig.fromJson accepts.
     */
    private FrequencyConfig frequencyPolicy;
    /**
     * Fallback URL used by the click, bid, impression and error getters when their own string is
     * empty; bidSuc, bidSelected and dp have no such fallback.
     */
    private String tracking;
    private String bidTracking;
    private String impTracking;
    private String clickTracking;
    private String errorTracking;
    private String bidSucTracking;
    private String bidSelectedTracking;
    private String dpTracking;
    /**
     * Both come from the "consumer" object and become "" when their keys are absent.
     */
    public String vendorId;
    public String consumerSlotId;
    /**
     * Assigned only when extended_fields parses and all three mock values are non-empty; otherwise
     * left as it was, or reset to null if parsing threw.
     */
    private DispatchMock mockConfig;
    static final String TAG = "DispatchPolicyItem";
    private String extendedFields;
    private int consumerSlotType;
    protected AdLoadListener adLoadListener;
    protected AdCallback3 adCallback;
    /**
     * Both are resolved in parseFromJson by precedence: the consumer object first, then the entry
     * itself, then the AdGroup2 value.
     */
    public int bidCreativeQuantity;
    public long creativeAliveDuration;
    private boolean hotSpot;
    /**
     * parseFromJson reads this with a default of 1, so an entry without "discRatio" keeps
     * discountedAdKey equal to baseAdKey.
     */
    public double discRatio = 1;//折扣比例
    public long discountedAdKey = 0;//折后ecpm
    public long baseAdKey = 0;//折前ecpm
    /**
     * Like weight, the default 1 is replaced by 0 when parseFromJson finds no "layer".
     */
    public int layer = 1;// 层级
    /**
     * parseFromJson leaves these two sets untouched.
     */
    public Set<String> pendingTags = new HashSet<>();
    public Set<String> pendingTagSet = new HashSet<>();
    /**
     * Built in parseFromJson from the group's rules, overlaid per package name by the entry's
     * valid consumer rules.
     */
    public Set<PacketRule> whitelistRules = new HashSet<>();
    public Set<PacketRule> blockRules = new HashSet<>();
    /**
     * Copied from the AdGroup2, not read from the entry JSON.
     */
    private boolean enabled;
    /**
     * Replaced wholesale by trackingV2Data arrays, then seeded by the getters and merged with the
     * group's URLs in parseFromJson.
     */
    private Set<String> bidTrackingUrls = new HashSet<>();
    private Set<String> impTrackingUrls = new HashSet<>();
    private Set<String> clickTrackingUrls = new HashSet<>();
    private Set<String> errorTrackingUrls = new HashSet<>();
    private Set<String> bidSucTrackingUrls = new HashSet<>();
    private Set<String> bidSelectedTrackingUrls = new HashSet<>();
    private Set<String> dpTrackingUrls = new HashSet<>();
    private Set<String> vpTrackingUrls = new HashSet<>();
    /**
     * Public and without lazy seeding; parseFromJson fills them only from trackingV2Data and the
     * group.
     */
    public Set<String> filterTrackingUrls = new HashSet<>();
    public Set<String> noticeBidLossTrackingUrls = new HashSet<>();
    public Set<String> noticeBidWinTrackingUrls = new HashSet<>();

    /**
     * Returns the item's own set, so the addAll calls in parseFromJson grow it in place; the error
     * string, or tracking when that is empty, is added only while the set is empty.
     */
    public final Set<String> getErrorTrackingUrls() {
        if (errorTrackingUrls.isEmpty()) {
            String errorTracking = getErrorTrackingOrDefault();
            if (!TextUtils.isEmpty(errorTracking)) {
                errorTrackingUrls.add(errorTracking);
            }
        }
        return errorTrackingUrls;
    }
    /**
     * Seeds only from bidSelectedTracking, with no fallback to tracking, and only when the set is
     * still empty.
     */
    public final Set<String> getBidSelectedTrackingUrls() {
        if (bidSelectedTrackingUrls.isEmpty()&&!TextUtils.isEmpty(bidSelectedTracking)) {
            bidSelectedTrackingUrls.add(bidSelectedTracking);
        }
        return bidSelectedTrackingUrls;
    }
    private FrequencyConfig getFrequencyPolicy() {
        return frequencyPolicy;
    }

    private String getDpTracking() {
        return dpTracking;
    }

    /**
     * Same one-time seeding as getBidSelectedTrackingUrls, using dpTracking with no fallback.
     */
    public final Set<String> getDpTrackingUrls() {
        if (dpTrackingUrls.isEmpty() && !TextUtils.isEmpty(dpTracking)) {
            dpTrackingUrls.add(dpTracking);
        }
        return dpTrackingUrls;
    }

    /**
     * A click set already supplied by trackingV2Data is non-empty here, so the single-string click
     * URL is then not added at all.
     */
    public final Set<String> getClickTrackingUrls() {
        if (clickTrackingUrls.isEmpty()) {
            // 取点击策略 没有则取默认
            String clickTracking = getClickTrackingOrDefault();
            if (!TextUtils.isEmpty(clickTracking)) {
                clickTrackingUrls.add(clickTracking);
            }
        }
        return clickTrackingUrls;
    }

    /**
     * Example: impTracking is "" and tracking is "T" with an empty set, so the set becomes {T}.
     */
    public final Set<String> getImpTrackingUrls() {
        if (impTrackingUrls.isEmpty()) {
            // 取展现策略 没有则取默认
            String impTracking = getImpTrackingOrDefault();
            if (!TextUtils.isEmpty(impTracking)) {
                impTrackingUrls.add(impTracking);
            }
        }
        return impTrackingUrls;
    }

    /**
     * Returns the live set; an empty result means neither bidTracking nor tracking held a value
     * and no array or group URL was added.
     */
    public final Set<String> getBidTrackingUrls() {
        if (bidTrackingUrls.isEmpty()) {
            // 取竞价策略 没有则取默认
            String bidTracking = getBidTrackingOrDefault();
            if (!TextUtils.isEmpty(bidTracking)) {
                bidTrackingUrls.add(bidTracking);
            }
        }
        return bidTrackingUrls;
    }
    /**
     * Seeds from bidSucTracking alone; an empty string leaves the set empty.
     */
    public final Set<String> getBidSucTrackingUrls() {
        if (bidSucTrackingUrls.isEmpty()&&!TextUtils.isEmpty(bidSucTracking)) {
            bidSucTrackingUrls.add(bidSucTracking);
        }
        return bidSucTrackingUrls;
    }

    /**
     * Not part of the JSON; null until setBidStrategy is called.
     */
    public final BidStrategy getBidStrategy() {
        return bidStrategy;
    }

    /**
     * The listener and the callback are likewise null until their setters run.
     */
    public final AdLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public final AdCallback3 getAdCallback() {
        return adCallback;
    }

    /**
     * Reports the enabled flag copied from the ad group during parsing.
     */
    @SuppressWarnings("unused")
    private boolean isEnabled() {
        return enabled;
    }
    private void setExtendedFields(String extendedFields) {
        this.extendedFields = extendedFields;
    }
    private void setConsumerSlotType(int consumerSlotType) {
        this.consumerSlotType = consumerSlotType;
    }
    @SuppressWarnings("unused")
    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @SuppressWarnings("unused")
    private void setAdKey(long adKey) {
        this.adKey = adKey;
    }

    @SuppressWarnings("unused")
    private void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    @SuppressWarnings("unused")
    private void setWeight(int weight) {
        this.weight = weight;
    }

    @SuppressWarnings("unused")
    private void setLayer(int layer) {
        this.layer = layer;
    }

    @SuppressWarnings("unused")
    private void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    @SuppressWarnings("unused")
    private void setLevel(int level) {
        this.level = level;
    }

    @SuppressWarnings("unused")
    private void setTargetingGeo(Set<Long> targetingGeo) {
        this.targetingGeo = targetingGeo;
    }

    @SuppressWarnings("unused")
    private void setTargetingHour(Set<Long> targetingHour) {
        this.targetingHour = targetingHour;
    }

    @SuppressWarnings("unused")
    private void setTargetingOsVersion(Set<String> targetingOsVersion) {
        this.targetingOsVersion = targetingOsVersion;
    }

    private void setFrequencyPolicy(FrequencyConfig frequencyPolicy) {
        this.frequencyPolicy = frequencyPolicy;
    }

    @SuppressWarnings("unused")
    private void setTracking(String tracking) {
        this.tracking = tracking;
    }

    @SuppressWarnings("unused")
    private void setBidTracking(String bidTracking) {
        this.bidTracking = bidTracking;
    }

    private void setImpTracking(String impTracking) {
        this.impTracking = impTracking;
    }

    @SuppressWarnings("unused")
    private void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    @SuppressWarnings("unused")
    private void setErrorTracking(String errorTracking) {
        this.errorTracking = errorTracking;
    }

    private void setBidSucTracking(String bidSucTracking) {
        this.bidSucTracking = bidSucTracking;
    }

    private void setBidSelectedTracking(String bidSelectedTracking) {
        this.bidSelectedTracking = bidSelectedTracking;
    }

    private void setDpTracking(String dpTracking) {
        this.dpTracking = dpTracking;
    }

    private void setDiscRatio(double discRatio) {
        this.discRatio = discRatio;
    }

    @SuppressWarnings("unused")
    private void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    @SuppressWarnings("unused")
    private void setConsumerSlotId(String consumerSlotId) {
        this.consumerSlotId = consumerSlotId;
    }

    private void setBidCreativeQuantity(int creativeQuantity) {
        this.bidCreativeQuantity = creativeQuantity;
    }

    private void setCreativeAliveDuration(long creativeAliveDuration) {
        this.creativeAliveDuration = creativeAliveDuration;
    }

    private void setHotSpot(boolean hotSpot) {
        this.hotSpot = hotSpot;
    }

    private void setBaseAdKey(long baseAdKey) {
        this.baseAdKey = baseAdKey;
    }

    public final void setBidStrategy(BidStrategy bidStrategy) {
        this.bidStrategy = bidStrategy;
    }

    public final void setAdLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public final void setAdCallback(AdCallback3 adCallback) {
        this.adCallback = adCallback;
    }

    /**
     * Read from the entry's "ignore"; optBoolean gives false when it is missing.
     */
    boolean ignore;

    protected BidStrategy bidStrategy;

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Uses the current discRatio, so it must run after discRatio is assigned; the cast truncates
     * the product toward zero. Example: adKey 999 with discRatio 0.5 gives 499.5, stored as 499,
     * while baseAdKey keeps 999.
     */
    private void setAdKeyAndDiscount(long adKey){
        this.discountedAdKey = (long) (adKey*discRatio); //折后ecpm
        this.baseAdKey = adKey;
    }
    /**
     * Replaces the set outright; a non-empty set passed here keeps getBidTrackingUrls from seeding
     * bidTracking.
     */
    private void setBidTrackingUrls(Set<String> bidTrackingUrls) {
        this.bidTrackingUrls = bidTrackingUrls;
    }

    private void setImpTrackingUrls(Set<String> impTrackingUrls) {
        this.impTrackingUrls = impTrackingUrls;
    }

    private void setClickTrackingUrls(Set<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    private void setErrorTrackingUrls(Set<String> errorTrackingUrls) {
        this.errorTrackingUrls = errorTrackingUrls;
    }

    private void setBidSucTrackingUrls(Set<String> bidSucTrackingUrls) {
        this.bidSucTrackingUrls = bidSucTrackingUrls;
    }

    private void setBidSelectedTrackingUrls(Set<String> bidSelectedTrackingUrls) {
        this.bidSelectedTrackingUrls = bidSelectedTrackingUrls;
    }

    private void setDpTrackingUrls(Set<String> dpTrackingUrls) {
        this.dpTrackingUrls = dpTrackingUrls;
    }

    private void setVpTrackingUrls(Set<String> vpTrackingUrls) {
        this.vpTrackingUrls = vpTrackingUrls;
    }

    private void setFilterTrackingUrls(Set<String> filterTrackingUrls) {
        this.filterTrackingUrls = filterTrackingUrls;
    }

    private void setNoticeBidLossTrackingUrls(Set<String> noticeBidLossTrackingUrls) {
        this.noticeBidLossTrackingUrls = noticeBidLossTrackingUrls;
    }

    private void setNoticeBidWinTrackingUrls(Set<String> noticeBidWinTrackingUrls) {
        this.noticeBidWinTrackingUrls = noticeBidWinTrackingUrls;
    }

    private String getSlotId() {
        return slotId;
    }

    private long getAdKey() {
        return adKey;
    }

    private String getConsumerType() {
        return consumerType;
    }

    private int getWeight() {
        return weight;
    }

    private int getLevel() {
        return level;
    }

    private int getLayer() {
        return layer;
    }

    private boolean isIgnore() {
        return ignore;
    }

    private boolean isHotSpot() {
        return hotSpot;
    }

    private double getDiscRatio() {
        return discRatio;
    }

    private long getDiscountedAdKey() {
        return discountedAdKey;
    }

    private long getBaseAdKey() {
        return baseAdKey;
    }

    private Set<Long> getTargetingGeo() {
        return targetingGeo;
    }

    private Set<Long> getTargetingHour() {
        return targetingHour;
    }

    private Set<String> getTargetingOsVersion() {
        return targetingOsVersion;
    }

    private Set<String> getPendingTags() {
        return pendingTags;
    }

    private Set<String> getPendingTagSet() {
        return pendingTagSet;
    }

    private Set<PacketRule> getWhitelistRules() {
        return whitelistRules;
    }

    private Set<PacketRule> getBlockRules() {
        return blockRules;
    }

    private String getBidSucTracking() {
        return bidSucTracking;
    }

    private String getBidSelectedTracking() {
        return bidSelectedTracking;
    }

    private String getVendorId() {
        return vendorId;
    }

    private String getConsumerSlotId() {
        return consumerSlotId;
    }

    private DispatchMock getMockConfig() {
        return mockConfig;
    }

    private String getExtendedFields() {
        return extendedFields;
    }

    private int getConsumerSlotType() {
        return consumerSlotType;
    }

    private int getBidCreativeQuantity() {
        return bidCreativeQuantity;
    }

    private long getCreativeAliveDuration() {
        return creativeAliveDuration;
    }

    private Set<String> getVpTrackingUrls() {
        return vpTrackingUrls;
    }

    private Set<String> getFilterTrackingUrls() {
        return filterTrackingUrls;
    }

    private Set<String> getNoticeBidLossTrackingUrls() {
        return noticeBidLossTrackingUrls;
    }

    private Set<String> getNoticeBidWinTrackingUrls() {
        return noticeBidWinTrackingUrls;
    }

    /**
     * Fills this item from one policy entry and returns true, or false when a JSONException occurs
     * or freqControl is rejected; fields assigned before the failure keep their new values. The
     * "consumer" object is expected to exist, since its fields are read without a null check. The
     * adGroup supplies defaults and is only read: its rule maps are copied before being overlaid.
     */
    public final boolean parseFromJson(JSONObject jsonObject, AdGroup2 adGroup) {
        try {
            adKey = jsonObject.optLong("adKey");
            weight = jsonObject.optInt("weight");
            discRatio = jsonObject.optDouble("discRatio",1);
            // Runs after discRatio is read; with the two lines swapped, discountedAdKey would use
            // the previous ratio.
            setAdKeyAndDiscount(adKey);
            layer = jsonObject.optInt("layer");
            ignore = jsonObject.optBoolean("ignore");
            consumerSlotType=jsonObject.optInt("consumerSlotType");
            // getInt is used instead of optInt so that a missing level leaves the field unchanged
            // rather than setting it to 0.
            try {
                level = jsonObject.getInt("level");
            } catch (Exception e) {
                // ignore
            }
            hotSpot = jsonObject.optBoolean("hotSpot");
            final JSONObject consumer = jsonObject.optJSONObject("consumer");
            consumerType = consumer.optString("consumerType");
            vendorId = consumer.optString("vendorId");
            consumerSlotId = consumer.optString("consumerSlotId");
            // Example: consumer lacks bidCreativeQuantity but the entry has 3, so 3 is used; with
            // neither, adGroup's value applies.
            if (consumer.has("bidCreativeQuantity")) {
                bidCreativeQuantity = consumer.optInt("bidCreativeQuantity");
            } else if (jsonObject.has("bidCreativeQuantity")) {
                bidCreativeQuantity = jsonObject.optInt("bidCreativeQuantity");
            } else {
                bidCreativeQuantity = adGroup.bidCreativeQuantity;
            }
            if (consumer.has("creativeAliveDuration")) {
                creativeAliveDuration = consumer.optLong("creativeAliveDuration");
            } else if (jsonObject.has("creativeAliveDuration")) {
                creativeAliveDuration = jsonObject.optLong("creativeAliveDuration");
            } else {
                creativeAliveDuration = adGroup.creativeAliveDuration;
            }
            enabled = adGroup.enabled;

            // A present but empty extended_fields string is stored as is and leaves mockConfig
            // unchanged.
            if (consumer.has("extended_fields")) {
                extendedFields = consumer.optString("extended_fields");
                if (!TextUtils.isEmpty(extendedFields)) {
                    try {
                        // Any failure here, not only a JSONException, is caught locally and clears
                        // mockConfig without failing the whole parse.
                        JSONObject extendedFieldJson = new JSONObject(extendedFields);
                        DispatchMock mock = new DispatchMock();
                        mock.mockPackageName = extendedFieldJson.optString("mockPackageName");
                        mock.mockCsjAppId = extendedFieldJson.optString("mockCsjAppId");
                        mock.mockGdtAppId = extendedFieldJson.optString("mockGdtAppId");
                        // All three mock values must be non-empty; a partial set is dropped
                        // silently.
                        if (!TextUtils.isEmpty(mock.mockPackageName) && !TextUtils.isEmpty(mock.mockCsjAppId)
                                && !TextUtils.isEmpty(mock.mockGdtAppId)) {
                            mockConfig = mock;
                        }
                    } catch (Exception e) {
                        mockConfig = null;
                    }
                }
            }
            JSONArray jsonArray = consumer.optJSONArray("whitelist");
            // Copying the group's map lets entry rules replace group rules with the same
            // packageName without changing adGroup. Example: the group has a rule for package A,
            // the entry adds a valid rule for A, and only the entry's rule for A ends up in
            // whitelistRules.
            Map<String, PacketRule> whitelistMap = new HashMap<>(adGroup.whitelistMap);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws JSONException on a non-object element, which ends the
                    // whole parse with false.
                    JSONObject packetJson = jsonArray.getJSONObject(i);
                    if (packetJson != null) {
                        PacketRule packetRule = new PacketRule().fromJson(packetJson);
                        // Rules failing isValid are dropped and do not remove the group's rule for
                        // that package.
                        if (packetRule.isValid()) {
                            whitelistMap.put(packetRule.packageName, packetRule);
                        }
                    }
                }
            }
            // Adds to, rather than replaces, any rules already in the set.
            whitelistRules.addAll(whitelistMap.values());
            jsonArray = consumer.optJSONArray("blockPacket");
            // Block rules follow the same copy-and-overlay scheme as the whitelist.
            Map<String, PacketRule> blockMap = new HashMap<>(adGroup.blockMap);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject packetJson = jsonArray.getJSONObject(i);
                    if (packetJson != null) {
                        PacketRule packetRule = new PacketRule().fromJson(packetJson);
                        if (packetRule.isValid()) {
                            blockMap.put(packetRule.packageName, packetRule);
                        }
                    }
                }
            }
            blockRules.addAll(blockMap.values());
            // 地域码定向
            jsonArray = jsonObject.optJSONArray("geoCode");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    // getLong throws on an element that is neither a number nor a numeric string,
                    // failing the parse.
                    targetingGeo.add(jsonArray.getLong(i));
                }
            }
            // 小时定向
            jsonArray = jsonObject.optJSONArray("hour");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    targetingHour.add(jsonArray.getLong(i));
                }
            }
            // OS版本号定向
            jsonArray = jsonObject.optJSONArray("osVersion");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    targetingOsVersion.add(jsonArray.getString(i));
                }
            }
            // A rejected freqControl returns false at once, skipping all tracking setup and
            // leaving frequencyPolicy as it was.
            final JSONObject freqControlObject = jsonObject.optJSONObject("freqControl");
            if (freqControlObject != null) {
                FrequencyConfig freqConfig = new FrequencyConfig();
                if (!freqConfig.fromJson(freqControlObject)) {
                    return false;
                }
                frequencyPolicy = freqConfig;
            }
            // optString yields "" for absent keys, so each missing URL becomes empty rather than
            // null.
            JSONObject trackingObject = jsonObject.optJSONObject("trackingData");
            if (trackingObject != null) {
                tracking = trackingObject.optString("tracking");
                impTracking = trackingObject.optString("impTracking");
                clickTracking = trackingObject.optString("clickTracking");
                bidTracking = trackingObject.optString("bidTracking");
                errorTracking = trackingObject.optString("errorTracking");
                bidSucTracking = trackingObject.optString("bidSucTracking");
                bidSelectedTracking = trackingObject.optString("bidSelectedTracking");
                dpTracking = trackingObject.optString("dpTracking");
            }
            JSONObject trackingV2Object = jsonObject.optJSONObject("trackingV2Data");
            if (trackingV2Object != null) {
                // Each array that is present replaces its set entirely, skipping empty entries; an
                // absent array leaves the current set, so the single-string value can still seed
                // it later.
                JSONArray jsonArray4 = trackingV2Object.optJSONArray("bidSelectedTracking");
                if (jsonArray4 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray4.length(); i < count; i++) {
                        String e = jsonArray4.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    bidSelectedTrackingUrls = set;
                }
                JSONArray jsonArray5 = trackingV2Object.optJSONArray("bidSucTracking");
                if (jsonArray5 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray5.length(); i < count; i++) {
                        String e = jsonArray5.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    bidSucTrackingUrls = set;
                }
                JSONArray jsonArray6 = trackingV2Object.optJSONArray("bidTracking");
                if (jsonArray6 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray6.length(); i < count; i++) {
                        String e = jsonArray6.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    bidTrackingUrls = set;
                }
                JSONArray jsonArray7 = trackingV2Object.optJSONArray("clickTracking");
                if (jsonArray7 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray7.length(); i < count; i++) {
                        String e = jsonArray7.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    clickTrackingUrls = set;
                }
                JSONArray jsonArray8 = trackingV2Object.optJSONArray("dpTracking");
                if (jsonArray8 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray8.length(); i < count; i++) {
                        String e = jsonArray8.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    dpTrackingUrls = set;
                }
                JSONArray jsonArray9 = trackingV2Object.optJSONArray("errorTracking");
                if (jsonArray9 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray9.length(); i < count; i++) {
                        String e = jsonArray9.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    errorTrackingUrls = set;
                }
                JSONArray jsonArray10 = trackingV2Object.optJSONArray("impTracking");
                if (jsonArray10 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray10.length(); i < count; i++) {
                        String e = jsonArray10.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    impTrackingUrls = set;
                }
                JSONArray jsonArray11 = trackingV2Object.optJSONArray("vpTracking");
                if (jsonArray11 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray11.length(); i < count; i++) {
                        String e = jsonArray11.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    vpTrackingUrls = set;
                }
                JSONArray jsonArray12 = trackingV2Object.optJSONArray("filterTracking");
                if (jsonArray12 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray12.length(); i < count; i++) {
                        String e = jsonArray12.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    filterTrackingUrls = set;
                }
                JSONArray jsonArray13 = trackingV2Object.optJSONArray("noticeBidLossTracking");
                if (jsonArray13 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray13.length(); i < count; i++) {
                        String e = jsonArray13.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    noticeBidLossTrackingUrls = set;
                }
                JSONArray jsonArray14 = trackingV2Object.optJSONArray("noticeBidWinTracking");
                if (jsonArray14 != null) {
                    HashSet set = new HashSet();
                    for (int i = 0, count = jsonArray14.length(); i < count; i++) {
                        String e = jsonArray14.optString(i);
                        if (!TextUtils.isEmpty(e)) {
                            set.add(e);
                        }
                    }
                    noticeBidWinTrackingUrls = set;
                }
            }
            // Order matters: each getter first seeds its still-empty set from the trackingData
            // string (with the tracking fallback for bid, click, error and imp), then the group's
            // URLs are merged, so group URLs never block that seeding.
            getBidSelectedTrackingUrls().addAll(adGroup.bidSelectedTrackingUrls);
            getBidSucTrackingUrls().addAll(adGroup.bidSucTrackingUrls);
            getBidTrackingUrls().addAll(adGroup.bidTrackingUrls);
            getClickTrackingUrls().addAll(adGroup.clickTrackingUrls);
            getDpTrackingUrls().addAll(adGroup.dpTrackingUrls);
            getErrorTrackingUrls().addAll(adGroup.errorTrackingUrls);
            // Example: no V2 impTracking, impTracking "" and tracking "T", group impTrackingUrls
            // {G}: the getter adds T, then G is merged, giving {T, G}.
            getImpTrackingUrls().addAll(adGroup.impTrackingUrls);
            // These four sets have no single-string source, so the group's URLs are merged
            // directly.
            vpTrackingUrls.addAll(adGroup.vpTrackingUrls);
            filterTrackingUrls.addAll(adGroup.filterTrackingUrls);
            noticeBidLossTrackingUrls.addAll(adGroup.noticeBidLossTrackingUrls);
            noticeBidWinTrackingUrls.addAll(adGroup.noticeBidWinTrackingUrls);

            return true;
        } catch (JSONException e) {
            Logger.d(e.getMessage());
            return false;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset clickTracking falls back to
     * tracking, which may itself be null or empty.
     */
    private String getClickTrackingOrDefault() {
        //// 取点击策略 没有则取默认
        return TextUtils.isEmpty(clickTracking) ? tracking : clickTracking;
    }

    /**
     * Same fallback as the click variant; the caller skips an empty result.
     */
    private String getBidTrackingOrDefault() {
        // 取竞价策略 没有则取默认
        return TextUtils.isEmpty(bidTracking) ? tracking : bidTracking;
    }

    /**
     * Used only while impTrackingUrls is empty, so a set from V2 data or a setter hides this
     * value.
     */
    private String getImpTrackingOrDefault() {
        // 取展现策略 没有则取默认
        return TextUtils.isEmpty(impTracking) ? tracking : impTracking;
    }

    /**
     * The result is added to errorTrackingUrls only when it is non-empty.
     */
    private String getErrorTrackingOrDefault() {
        //// 取错误策略 没有则取默认
        return TextUtils.isEmpty(errorTracking) ? tracking : errorTracking;
    }

    /**
     * Lists scalar fields only; URL sets, package rules and mockConfig are left out, and a null
     * string field prints as null.
     */
    @Override
    public final String toString() {
        return "DispatchPolicyItem{" +
                "slotId='" + slotId + '\'' +
                ", adKey=" + adKey +
                ", consumerType='" + consumerType + '\'' +
                ", weight=" + weight +
                ", level=" + level +
                ", targetingGeo=" + targetingGeo +
                ", targetingHour=" + targetingHour +
                ", targetingOsVersion=" + targetingOsVersion +
                ", frequencyPolicy=" + frequencyPolicy +
                ", tracking='" + tracking + '\'' +
                ", bidTracking='" + bidTracking + '\'' +
                ", impTracking='" + impTracking + '\'' +
                ", clickTracking='" + clickTracking + '\'' +
                ", errorTracking='" + errorTracking + '\'' +
                ", bidSucTracking='" + bidSucTracking + '\'' +
                ", bidSelectedTracking=" + bidSelectedTracking +'\'' +
                ", vendorId='" + vendorId + '\'' +
                ", consumerSlotId='" + consumerSlotId + '\'' +
                ", hotSpot='" + hotSpot + '\'' +
                ", layer='" + layer + '\'' +
                '}';
    }

}

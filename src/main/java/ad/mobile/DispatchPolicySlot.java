/*
 * Parses one ad slot's dispatch configuration from a JSONObject into fields of this class. parse
 * fills the scalar settings, the incentive-video, interstitial and common sub-configs, whitelist
 * and block rules merged with those of a PackageVerifier, sets of tracking URLs, and the bidding
 * items in slotBidding and slotBiddingV2. Each bidding item is built by
 * DispatchPolicyItem.fromJson with this slot passed in, after the slot's own fields are filled. An
 * exception or a rejected item makes parse return false, and fields set before that point keep
 * their new values. The private accessors only read or replace fields.
 */
package ad.mobile;

import android.net.Uri;
import android.text.TextUtils;

import cj.mobile.adsdk.lib.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchPolicySlot {
    String slotId; // 广告位id
    public String interactionAdvUrl; // 跳转地址
    boolean concurrent; // 是否并行加载
    int priorityPolicy; // 优先级策略
    public int policyFrequency; // 策略轮询频次
    int priorityPolicyPacingTargetV2; // 优先级策略2
    /**
     * Read with optLong, so it is 0 when the key is absent.
     */
    long creativeAliveDuration;
    int bidCreativeQuantity; // 需要聚合的数量
    /**
     * Read with optBoolean, so it is false when the key is absent.
     */
    boolean twicePrompt;

    // 激励视频配置
    private IncentiveVideoConfig incentiveVideoConfig;
    // 插屏配置
    private ScreenConfig interstitialConfig;

    // 公用配置信息
    private CommonConfig commonConfig;

    /**
     * Rules keyed by PacketRule.key. parse clears this map and refills it only when a
     * PackageVerifier is passed: the verifier's entries go in first, then the slot's own entries,
     * which override by key.
     */
    Map<String, PacketRule> whitelist = new LinkedHashMap<>();

    /**
     * Built the same way as whitelist, from the verifier's block rules plus the slot's blockPacket
     * entries. parse empties it, and it stays empty when no verifier is given.
     */
    Map<String, PacketRule> blockPacket = new LinkedHashMap<>();

    /**
     * Usable items from slotBidding. parse adds to this set without clearing it, so items from an
     * earlier call on the same object remain.
     */
    public Set<DispatchPolicyItem> slotBidding = new LinkedHashSet<>();
    /**
     * Maps each numeric key of slotBiddingV2 to its usable items in JSON order. Keys whose arrays
     * are missing or empty get no entry.
     */
    Map<Integer, List<DispatchPolicyItem>> slotBiddingV2 = new HashMap<>();

    /**
     * Tracking URL sets start as empty insertion-ordered sets. parse may replace them with HashSet
     * instances, whose iteration order does not follow the JSON order.
     */
    Set<String> impTracking = new LinkedHashSet<>();
    Set<String> bidTracking = new LinkedHashSet<>();

    Set<String> filterTracking = new LinkedHashSet<>();
    Set<String> clickTracking = new LinkedHashSet<>();
    Set<String> errorTracking = new LinkedHashSet<>();
    //竞胜上报
    Set<String> bidSucTracking = new LinkedHashSet<>();
    //bidSelected上报
    Set<String> bidSelectedTracking = new LinkedHashSet<>();
    Set<String> dpTracking = new LinkedHashSet<>();
    Set<String> vpTracking = new LinkedHashSet<>();
    Set<String> noticeBidLossTracking = new LinkedHashSet<>();
    Set<String> noticeBidWinTracking = new LinkedHashSet<>();

    /**
     * 解析广告位配置
     *
     * @param jsonObject 广告位item
     * @return 是否解析成功
     */
    public final boolean parse(JSONObject jsonObject,
                               PackageVerifier packageVerifier) {

        // A single try covers every step, so the first exception stops parsing at that point and
        // later fields keep their old values.
        try {
            // 1、校验items
            slotId = jsonObject.optString("slotId");
            // optString yields an empty string rather than null for a missing key, so this field
            // is not null after this line.
            interactionAdvUrl = jsonObject.optString("interactionAdvUrl");
            concurrent = jsonObject.optBoolean("isConcurrent");
            priorityPolicy = jsonObject.optInt("priorityPolicy", 0);
            policyFrequency = jsonObject.optInt("policyFrequency", 0);
            priorityPolicyPacingTargetV2 = jsonObject.optInt("priorityPolicyPacingTargetV2");
            creativeAliveDuration = jsonObject.optLong("creativeAliveDuration");
            bidCreativeQuantity = jsonObject.optInt("bidCreativeQuantity");
            twicePrompt = jsonObject.optBoolean("twicePrompt");

            // optJSONObject returns null when the key is absent or its value is not a JSON object,
            // and that null is passed on to fromJson.
            incentiveVideoConfig = IncentiveVideoConfig.fromJson(jsonObject.optJSONObject("incentiveVideoConfig"));

            final JSONObject interstitialConfig = jsonObject.optJSONObject("interstitialConfig");
            // A ScreenConfig is stored even when interstitialConfig is absent from the JSON, so
            // items later receive a non-null bid config. Its fields are set through optInt, so
            // absent ones read as 0.
            final ScreenConfig screenConfig = new ScreenConfig();
            if (interstitialConfig != null) {
                screenConfig.screenType = interstitialConfig.optInt("screenType");
                screenConfig.screenMode = interstitialConfig.optInt("screenMode");
            }
            this.interstitialConfig = screenConfig;

            commonConfig = CommonConfig.fromJson(jsonObject.optJSONObject("commonConfig"));
            // 将跳转链接进行格式化
            if (interactionAdvUrl != null) {
                try {
                    // Appends slotId as an extra query parameter. A URL already carrying a=1 ends
                    // up carrying a=1&slotId=<slotId>. If building the URI throws, the exception
                    // is dropped and the URL stays as read from the JSON.
                    interactionAdvUrl = Uri
                            .parse(interactionAdvUrl)
                            .buildUpon()
                            .appendQueryParameter("slotId", slotId)
                            .build()
                            .toString();
                } catch (Exception e) {
                    // ignore
                }
            }

            // whitelist 非必传
            JSONArray whitelistArray = jsonObject.optJSONArray("whitelist");
            // The map is cleared before the verifier check, so a null PackageVerifier leaves the
            // whitelist empty even when the JSON lists entries.
            whitelist.clear();
            if (packageVerifier != null) {
                // Copying the verifier's whitelist keeps the merge off the verifier's map. A put
                // on an existing key replaces the rule but keeps that key's original position in
                // the LinkedHashMap.
                Map<String, PacketRule> whitelistMap = new LinkedHashMap<>(packageVerifier.getWhitelist());
                if (whitelistArray != null) {
                    for (int i = 0; i < whitelistArray.length(); i++) {
                        // getJSONObject throws if an element is not an object. The outer catch
                        // then handles it and parse returns false.
                        final JSONObject whiteItem = whitelistArray.getJSONObject(i);
                        if (whiteItem != null) {
                            PacketRule blockItem = new PacketRule().fromJson(whiteItem);
                            // Rules that fail isValid are dropped without failing the parse.
                            if (blockItem.isValid()) {
                                // 去重
                                whitelistMap.put(blockItem.key, blockItem);
                            }
                        }
                    }
                }
                // putAll fills the existing field map instead of replacing it, so the instance
                // held by this slot stays the same.
                whitelist.putAll(whitelistMap);
            }

            // blockPacket 非必传
            JSONArray blockItems = jsonObject.optJSONArray("blockPacket");
            blockPacket.clear();
            if (packageVerifier != null) {
                // Same merge as the whitelist: verifier block rules first, then slot rules
                // overriding by key. Invalid rules are skipped, and a non-object element aborts
                // the parse through the outer catch.
                Map<String, PacketRule> blockPacketMap = new LinkedHashMap<>(packageVerifier.getBlockPacket());
                if (blockItems != null) {
                    for (int i = 0; i < blockItems.length(); i++) {
                        final JSONObject blockItem = blockItems.getJSONObject(i);
                        if (blockItem != null) {
                            PacketRule blockPacketItem = new PacketRule().fromJson(blockItem);
                            if (blockPacketItem.isValid()) {
                                // 去重
                                blockPacketMap.put(blockPacketItem.key, blockPacketItem);
                            }
                        }
                    }
                }
                blockPacket.putAll(blockPacketMap);
            }

            // 解析v2trackingInfo
            JSONObject trackingV2DataJson = jsonObject.optJSONObject("trackingV2Data");
            // Without trackingV2Data, every tracking set keeps its prior contents.
            if (trackingV2DataJson != null) {
                // For these first four lists, the set is replaced even when its array is missing,
                // which leaves it empty. Blank URLs are skipped, and duplicates collapse in the
                // set.
                JSONArray bidSelectedTrackingJsonArray = trackingV2DataJson.optJSONArray("bidSelectedTracking");
                Set<String> bidSelectedTrackingTemp = new HashSet<>();
                if (bidSelectedTrackingJsonArray != null) {
                    final int length = bidSelectedTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String bidSelectedTrackingUrl = bidSelectedTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(bidSelectedTrackingUrl)) {
                            bidSelectedTrackingTemp.add(bidSelectedTrackingUrl);
                        }
                    }
                }
                bidSelectedTracking = bidSelectedTrackingTemp;

                JSONArray bidSucTrackingJsonArray = trackingV2DataJson.optJSONArray("bidSucTracking");
                Set<String> bidSucTrackingTemp = new HashSet<>();
                if (bidSucTrackingJsonArray != null) {
                    final int length = bidSucTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String bidSucTrackingUrl = bidSucTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(bidSucTrackingUrl)) {
                            bidSucTrackingTemp.add(bidSucTrackingUrl);
                        }
                    }
                }
                bidSucTracking = bidSucTrackingTemp;


                JSONArray bidTrackingJsonArray = trackingV2DataJson.optJSONArray("bidTracking");
                Set<String> bidTrackingTemp = new HashSet<>();
                if (bidTrackingJsonArray != null) {
                    final int length = bidTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String bidTrackingUrl = bidTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(bidTrackingUrl)) {
                            bidTrackingTemp.add(bidTrackingUrl);
                        }
                    }
                }
                bidTracking = bidTrackingTemp;


                JSONArray clickTrackingJsonArray = trackingV2DataJson.optJSONArray("clickTracking");
                Set<String> clickTrackingTemp = new HashSet<>();
                if (clickTrackingJsonArray != null) {
                    final int length = clickTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String clickTrackingUrl = clickTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(clickTrackingUrl)) {
                            clickTrackingTemp.add(clickTrackingUrl);
                        }
                    }
                }
                clickTracking = clickTrackingTemp;

                //dp point
                JSONArray dpTrackingJsonArray = trackingV2DataJson.optJSONArray("dpTracking");
                // From here on, each set is replaced only when its array is present. A missing
                // array therefore keeps the set's earlier contents, unlike the four sets above.
                if (dpTrackingJsonArray != null) {
                    Set<String> dpTrackingTemp = new HashSet<>();
                    final int length = dpTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String dpTrackingUrl = dpTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(dpTrackingUrl)) {
                            dpTrackingTemp.add(dpTrackingUrl);
                        }
                    }
                    dpTracking = dpTrackingTemp;
                }

                //error point
                JSONArray errorTrackingJsonArray = trackingV2DataJson.optJSONArray("errorTracking");
                if (errorTrackingJsonArray != null) {
                    Set<String> errorTrackingTemp = new HashSet<>();
                    final int length = errorTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String errorTrackingUrl = errorTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(errorTrackingUrl)) {
                            errorTrackingTemp.add(errorTrackingUrl);
                        }
                    }
                    errorTracking = errorTrackingTemp;
                }


                JSONArray impTrackingJsonArray = trackingV2DataJson.optJSONArray("impTracking");
                if (impTrackingJsonArray != null) {
                    Set<String> impTrackingTemp = new HashSet<>();
                    final int length = impTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String impTrackingUrl = impTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(impTrackingUrl)) {
                            impTrackingTemp.add(impTrackingUrl);
                        }
                    }
                    impTracking = impTrackingTemp;
                }

                JSONArray vpTrackingJsonArray = trackingV2DataJson.optJSONArray("vpTracking");
                if (vpTrackingJsonArray != null) {
                    Set<String> vpTrackingTemp = new HashSet<>();
                    final int length = vpTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String vpTrackingUrl = vpTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(vpTrackingUrl)) {
                            vpTrackingTemp.add(vpTrackingUrl);
                        }
                    }
                    vpTracking = vpTrackingTemp;
                }

                //过滤上报
                JSONArray filterTrackingJsonArray = trackingV2DataJson.optJSONArray("filterTracking");
                if (filterTrackingJsonArray != null) {
                    Set<String> filterTrackingTemp = new HashSet<>();
                    final int length = filterTrackingJsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String filterTrackingUrl = filterTrackingJsonArray.optString(k);
                        if (!TextUtils.isEmpty(filterTrackingUrl)) {
                            filterTrackingTemp.add(filterTrackingUrl);
                        }
                    }
                    filterTracking = filterTrackingTemp;
                }


                // The jsonArray variable is reused for the win-notice list below.
                JSONArray jsonArray = trackingV2DataJson.optJSONArray("noticeBidLossTracking");
                if (jsonArray != null) {
                    Set<String> temp = new HashSet<>();
                    final int length = jsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String url = jsonArray.optString(k);
                        if (!TextUtils.isEmpty(url)) {
                            temp.add(url);
                        }
                    }
                    noticeBidLossTracking = temp;
                }

                jsonArray = trackingV2DataJson.optJSONArray("noticeBidWinTracking");
                if (jsonArray != null) {
                    Set<String> temp = new HashSet<>();
                    final int length = jsonArray.length();
                    for (int k = 0; k < length; k++) {
                        String url = jsonArray.optString(k);
                        if (!TextUtils.isEmpty(url)) {
                            temp.add(url);
                        }
                    }
                    noticeBidWinTracking = temp;
                }
            }
            // 2、对items中slotInfo字段进行校验
            JSONArray slotInfo = jsonObject.getJSONArray("slotBidding");
            for (int i = 0; i < slotInfo.length(); i++) {
                // optJSONObject yields null for an element that is not an object, and that null
                // goes to fromJson as is.
                JSONObject jo = slotInfo.optJSONObject(i);

                DispatchPolicyItem dispatchPolicyItem = new DispatchPolicyItem();
                // fromJson receives this slot along with the item JSON. A false result aborts the
                // whole parse at once, and items added to slotBidding before it stay there.
                if (dispatchPolicyItem.fromJson(jo, this)) {
                    if (!dispatchPolicyItem.ignore) { // 可用
                        // Usable items take the slot id and the three sub-configs parsed above, so
                        // those sub-configs must already be set when this loop runs.
                        dispatchPolicyItem.slotId = slotId;
                        dispatchPolicyItem.setAdSlotConfig(incentiveVideoConfig);
                        dispatchPolicyItem.setBidConfig(this.interstitialConfig);
                        dispatchPolicyItem.setRuleConfig(commonConfig);
                        // Set membership follows DispatchPolicyItem's equals and hashCode, so
                        // items equal under them are kept only once.
                        slotBidding.add(dispatchPolicyItem);
                    }
                } else {
                    // 丢掉了
                    return false;
                }
            }
            JSONObject slotBiddingV2Json = jsonObject.optJSONObject("slotBiddingV2");
            if (slotBiddingV2Json != null) {
                // names() returns null for an empty object. The length check also skips a
                // zero-length result.
                final JSONArray names = slotBiddingV2Json.names();
                if (names != null && names.length() > 0) {
                    final int length = names.length();
                    for (int i = 0; i < length; i++) {
                        // Names are strings. optInt turns "3" into 3 and any non-numeric name into
                        // 0, and the array is then looked up again under the text of that int. So
                        // "03" is read as key "3", and a name "x" as key "0".
                        int key = names.optInt(i);
                        final JSONArray value = slotBiddingV2Json.optJSONArray(key + "");
                        if (value != null && value.length() > 0) {
                            // Unlike items in slotBidding, these items get only the slot id, not
                            // the three sub-configs.
                            List<DispatchPolicyItem> dpItems = new LinkedList<>();
                            for (int j = 0; j < value.length(); j++) {
                                JSONObject jo = value.optJSONObject(j);

                                DispatchPolicyItem dispatchPolicyItem = new DispatchPolicyItem();
                                if (dispatchPolicyItem.fromJson(jo, this)) {
                                    if (!dispatchPolicyItem.ignore) { // 可用
                                        dispatchPolicyItem.slotId = slotId;
                                        dpItems.add(dispatchPolicyItem);
                                    }
                                } else {
                                    // 丢掉了
                                    return false;
                                }
                            }
                            // put replaces any list already stored under the same key. The map is
                            // not cleared, so keys from an earlier call stay.
                            slotBiddingV2.put(key, dpItems);
                        }
                    }
                }
            }

            // Reached only when slotBidding was present and every item in both bidding sections
            // parsed.
            return true;
        } catch (Exception e) {
            // Any exception from a required read or an item array ends up here and is turned into
            // a false result.
            e.printStackTrace();
            Logger.e("parse DispatchPolicySlotItem error: " + e.getMessage());
            // 此方法用于校验参数合法性，抛异常直接丢掉处理
            return false;
        }
    }

    /**
     * The private setters below replace a field's instance. A map or set replaced this way is the
     * one that a later parse clears or adds to.
     */
    private void setCreativeAliveDuration(long creativeAliveDuration) {
        this.creativeAliveDuration = creativeAliveDuration;
    }

    private void setBlockPacket(Map<String, PacketRule> blockPacket) {
        this.blockPacket = blockPacket;
    }

    private void setSlotBiddingV2(Map<Integer, List<DispatchPolicyItem>> slotBiddingV2) {
        this.slotBiddingV2 = slotBiddingV2;
    }

    private void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }

    private void setWhitelist(Map<String, PacketRule> whitelist) {
        this.whitelist = whitelist;
    }

    private void setClickTracking(Set<String> clickTracking) {
        this.clickTracking = clickTracking;
    }

    private void setBidTracking(Set<String> bidTracking) {
        this.bidTracking = bidTracking;
    }

    private void setInterstitialConfig(ScreenConfig interstitialConfig) {
        this.interstitialConfig = interstitialConfig;
    }

    private void setImpTracking(Set<String> impTracking) {
        this.impTracking = impTracking;
    }

    private void setVpTracking(Set<String> vpTracking) {
        this.vpTracking = vpTracking;
    }

    /**
     * The private getters return the live fields, not copies, so changes made through them show up
     * in this slot.
     */
    private int getBidCreativeQuantity() {
        return bidCreativeQuantity;
    }

    private Set<String> getErrorTracking() {
        return errorTracking;
    }

    private Set<String> getClickTracking() {
        return clickTracking;
    }

    private Set<String> getFilterTracking() {
        return filterTracking;
    }

    /**
     * Returns the same map instance as getBlockPacket.
     */
    private Map<String, PacketRule> getBlockPacketItems() {
        return blockPacket;
    }

    private Set<String> getVpTracking() {
        return vpTracking;
    }

    private void setIncentiveVideoConfig(IncentiveVideoConfig incentiveVideoConfig) {
        this.incentiveVideoConfig = incentiveVideoConfig;
    }

    private void setErrorTracking(Set<String> errorTracking) {
        this.errorTracking = errorTracking;
    }

    private Set<String> getBidSelectedTracking() {
        return bidSelectedTracking;
    }

    private int getPriorityPolicyPacingTargetV2() {
        return priorityPolicyPacingTargetV2;
    }

    private int getPolicyFrequency() {
        return policyFrequency;
    }

    private void setDpTracking(Set<String> dpTracking) {
        this.dpTracking = dpTracking;
    }

    private Map<String, PacketRule> getBlockPacket() {
        return blockPacket;
    }

    private Map<Integer, List<DispatchPolicyItem>> getSlotBiddingV2() {
        return slotBiddingV2;
    }

    private void setNoticeBidWinTracking(Set<String> noticeBidWinTracking) {
        this.noticeBidWinTracking = noticeBidWinTracking;
    }

    private void setFilterTracking(Set<String> filterTracking) {
        this.filterTracking = filterTracking;
    }

    private boolean isTwicePrompt() {
        return twicePrompt;
    }

    private Set<String> getDpTracking() {
        return dpTracking;
    }

    private String getInteractionAdvUrl() {
        return interactionAdvUrl;
    }

    private Set<String> getNoticeBidWinTracking() {
        return noticeBidWinTracking;
    }

    /**
     * Not null after any parse that got past the interstitial step.
     */
    private ScreenConfig getInterstitialConfig() {
        return interstitialConfig;
    }

    private boolean isConcurrent() {
        return concurrent;
    }

    private long getCreativeAliveDuration() {
        return creativeAliveDuration;
    }

    private Set<String> getNoticeBidLossTracking() {
        return noticeBidLossTracking;
    }

    private Set<DispatchPolicyItem> getSlotBidding() {
        return slotBidding;
    }

    private void setBidSucTracking(Set<String> bidSucTracking) {
        this.bidSucTracking = bidSucTracking;
    }

    private void setBidSelectedTracking(Set<String> bidSelectedTracking) {
        this.bidSelectedTracking = bidSelectedTracking;
    }

    private void setNoticeBidLossTracking(Set<String> noticeBidLossTracking) {
        this.noticeBidLossTracking = noticeBidLossTracking;
    }

    private CommonConfig getCommonConfig() {
        return commonConfig;
    }

    private int getPriorityPolicy() {
        return priorityPolicy;
    }

    private IncentiveVideoConfig getIncentiveVideoConfig() {
        return incentiveVideoConfig;
    }

    private Set<String> getImpTracking() {
        return impTracking;
    }

    private Set<String> getBidSucTracking() {
        return bidSucTracking;
    }

    private Map<String, PacketRule> getWhitelist() {
        return whitelist;
    }

    /**
     * Replacing slotBidding swaps the set that parse adds items into.
     */
    private void setSlotBidding(Set<DispatchPolicyItem> slotBidding) {
        this.slotBidding = slotBidding;
    }

    private String getSlotId() {
        return slotId;
    }

    private Set<String> getBidTracking() {
        return bidTracking;
    }

    private void setBidCreativeQuantity(int bidCreativeQuantity) {
        this.bidCreativeQuantity = bidCreativeQuantity;
    }

    private void setTwicePrompt(boolean twicePrompt) {
        this.twicePrompt = twicePrompt;
    }
}

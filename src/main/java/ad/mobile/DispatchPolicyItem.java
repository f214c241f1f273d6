/*
 * Parses one dispatch-policy entry from a JSON object, merges it with values inherited from a
 * ParentPolicy, and exposes the result for one consumer slot. fromJson reads scalar settings from
 * the item and from its nested "consumer" object. Where a value can come from several places, the
 * consumer wins over the item and the item wins over the parent. It merges whitelist and block
 * rules over the parent's maps by rule key. Tracking URLs come from single strings in
 * "trackingData" and from arrays in "trackingV2Data", and the public URL getters fall back to a
 * single string only while a set is empty. AdSlotConfig, BidConfig and RuleConfig are never read
 * from JSON; they are only stored through their public setters and returned by the matching value
 * getters.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchPolicyItem{

    static final String TAG = "DispatchPolicyItem";
    /**
     * Single-URL tracking values copied from the "trackingData" object; tracking is the shared
     * fallback that the pick methods return when errorTracking, clickTracking, bidTracking or
     * impTracking is empty.
     */
    private String errorTracking;
    private String bidSucTracking;
    private String bidSelectedTracking;
    private String impTracking;
    private String clickTracking;
    private String bidTracking;
    private String tracking;
    private String dpTracking;
    /**
     * The default of 1 holds only until fromJson runs, because optInt returns 0 when "layer" is
     * missing and that 0 overwrites it.
     */
    public int layer = 1;
    /**
     * Resolved in fromJson from the consumer object first, then the item, then the parent policy.
     */
    public int bidCreativeQuantity;
    /**
     * Resolved with the same consumer, item, parent precedence as bidCreativeQuantity.
     */
    public long creativeAliveDuration;
    /**
     * These three configs are not touched by fromJson; they stay null until the public setters are
     * called.
     */
    protected AdSlotConfig adSlotConfig;
    protected BidConfig bidConfig;
    protected RuleConfig ruleConfig;
    public String vendorId;
    public String consumerType;
    public String consumerSlotId;
    private boolean hotSpot;
    private String extendedFields;
    /**
     * Multiplier applied to a price in updatePrice; fromJson reads it with a default of 1.0, which
     * leaves the price unchanged.
     */
    public double discRatio = 1.0;
    /* discRatio * bidFloor */
    public long bidPrice = 0L;
    public long bidFloor = 0L;
    String slotId = "";
    /**
     * optLong yields 0 when "adKey" is absent, so 0 also means "not supplied".
     */
    public long adKey = 0;
    /**
     * Null unless "freqControl" is present and parses; a failed parse makes fromJson return false.
     */
    private FrequencyPolicy frequencyPolicy;
    boolean ignore;
    private int consumerSlotType;
    /**
     * Like layer, this default is replaced by optInt's 0 when "weight" is missing from the JSON.
     */
    public int weight = 1;
    /**
     * Read with getInt, so a missing or non-integer "level" leaves this at its current value, 0
     * for a new object.
     */
    private int level = 0;
    /**
     * Copied from the parent's twicePrompt flag rather than from the item itself.
     */
    private boolean inheritFlag;
    /**
     * Assigned only when extended_fields yields all three non-empty mock values; otherwise it
     * stays null or is reset to null.
     */
    private MockConfig mockConfig;

    /**
     * Targeting sets filled by appending from the item's "geoCode", "hour" and "osVersion" arrays;
     * extraTags and rawTags are not filled by fromJson.
     */
    private Set<Long> geoCodes = new HashSet<>();
    public Set<Long> hours = new HashSet<>();
    public Set<String> osVersions = new HashSet<>();
    public Set<String> extraTags = new HashSet<>();
    public Set<String> rawTags = new HashSet<>();
    /**
     * Hold the parent's rules merged with the consumer's own, where a consumer rule replaces a
     * parent rule with the same key.
     */
    public Set<PacketRule> whitelist = new HashSet<>();
    public Set<PacketRule> blockPacket = new HashSet<>();
    /**
     * Each set is replaced wholesale when trackingV2Data carries the matching array. The parent's
     * URLs are then added to it, and the getters may add the single-string fallback while the set
     * is empty.
     */
    private Set<String> bidTrackingUrls = new HashSet<>();
    private Set<String> impTrackingUrls = new HashSet<>();
    private Set<String> clickTrackingUrls = new HashSet<>();
    private Set<String> errorTrackingUrls = new HashSet<>();
    private Set<String> bidSucTrackingUrls = new HashSet<>();
    private Set<String> bidSelectedTrackingUrls = new HashSet<>();
    private Set<String> dpTrackingUrls = new HashSet<>();
    private Set<String> vpTrackingUrls = new HashSet<>();
    public Set<String> filterTrackingUrls = new HashSet<>();
    public Set<String> noticeBidLossTrackingUrls = new HashSet<>();
    public Set<String> noticeBidWinTrackingUrls = new HashSet<>();

    private void setHours(Set<Long> hours) {
        this.hours = hours;
    }

    private void setCreativeAliveDuration(long creativeAliveDuration) {
        this.creativeAliveDuration = creativeAliveDuration;
    }

    private void setBidFloor(long bidFloor) {
        this.bidFloor = bidFloor;
    }

    /* 按折扣比例计算出价 */
    private void updatePrice(long price) {
        // Widens to double, scales by discRatio and truncates toward zero; for price 999 and
        // discRatio 0.75, bidPrice is 749 (from 749.25) and bidFloor is 999.
        double d = price;
        bidPrice = (long) (discRatio * d);
        bidFloor = (long) d;
    }

    private void setDiscRatio(double discRatio) {
        this.discRatio = discRatio;
    }

    public final void setRuleConfig(RuleConfig ruleConfig) {
        this.ruleConfig = ruleConfig;
    }

    private void setHotSpot(boolean hotSpot) {
        this.hotSpot = hotSpot;
    }

    private void setImpTrackingUrls(Set<String> impTrackingUrls) {
        this.impTrackingUrls = impTrackingUrls;
    }

    private void setBidTrackingUrls(Set<String> bidTrackingUrls) {
        this.bidTrackingUrls = bidTrackingUrls;
    }

    private void setOsVersions(Set<String> osVersions) {
        this.osVersions = osVersions;
    }

    private void setFrequencyPolicy(FrequencyPolicy frequencyPolicy) {
        this.frequencyPolicy = frequencyPolicy;
    }

    private void setAdKey(long adKey) {
        this.adKey = adKey;
    }

    private void setGeoCodes(Set<Long> geoCodes) {
        this.geoCodes = geoCodes;
    }

    public final void setAdSlotConfig(AdSlotConfig adSlotConfig) {
        this.adSlotConfig = adSlotConfig;
    }

    private void setInheritFlag(boolean inheritFlag) {
        this.inheritFlag = inheritFlag;
    }

    public final void setBidConfig(BidConfig bidConfig) {
        this.bidConfig = bidConfig;
    }

    private void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    /*
     * 解析json 字符串
     * */
    public final boolean fromJson(JSONObject item, ParentPolicy parent) {

        try {
            // optX calls never throw here: absent keys give adKey 0, weight 0, layer 0, ignore
            // false, hotSpot false and consumerSlotType 0, and discRatio falls back to 1.0.
            adKey = item.optLong("adKey");
            weight = item.optInt("weight");
            discRatio = item.optDouble("discRatio", 1.0f);
            layer = item.optInt("layer");
            ignore = item.optBoolean("ignore");
            consumerSlotType = item.optInt("consumerSlotType");
            // The inner catch keeps a bad or missing "level" from aborting the whole parse.
            try {
                level = item.getInt("level");
            } catch (Exception ignore) {
                //do nothing
            }
            hotSpot = item.optBoolean("hotSpot");
            // getJSONObject throws when "consumer" is missing or not an object, which jumps to the
            // outer catch and returns false.
            JSONObject consumer = item.getJSONObject("consumer");
            consumerType = consumer.optString("consumerType");
            vendorId = consumer.optString("vendorId");
            consumerSlotId = consumer.optString("consumerSlotId");
            Integer objectBidCreatveQuantity;
            // has() tests for presence, not value, so an explicit 0 in the consumer still wins.
            // Example: consumer lacks the key and item has 3, giving 3; if neither has it, the
            // parent's value is used.
            if (consumer.has("bidCreativeQuantity")) {
                objectBidCreatveQuantity = consumer.optInt("bidCreativeQuantity");
            } else {
                objectBidCreatveQuantity = item.has("bidCreativeQuantity") ? item.optInt("bidCreativeQuantity"): parent.bidCreativeQuantity;
            }
            bidCreativeQuantity =  objectBidCreatveQuantity;
            // Same three-level precedence; for example consumer without the key, item 60000 and
            // parent 30000 gives 60000.
            creativeAliveDuration = consumer.has("creativeAliveDuration") ? consumer.optLong("creativeAliveDuration") : (item.has("creativeAliveDuration") ? item.optLong("creativeAliveDuration") : parent.creativeAliveDuration);
            inheritFlag = parent.twicePrompt;
            JSONArray jsonArray;
            // extended_fields is a string that itself holds JSON, so it gets its own parse. Its
            // errors are caught here and never fail fromJson.
            if(consumer.has("extended_fields")) {
                extendedFields = consumer.optString("extended_fields");
                if(!TextUtils.isEmpty(extendedFields)) {
                    try {
                        JSONObject extendedJson = new JSONObject(extendedFields);
                        MockConfig mockConfig = new MockConfig();
                        mockConfig.packageName = extendedJson.optString("mockPackageName");
                        mockConfig.csjAppId = extendedJson.optString("mockCsjAppId");
                        mockConfig.gdtAppId = extendedJson.optString("mockGdtAppId");
                        // All three mock values must be non-empty. If any is blank, the field
                        // keeps its previous value instead of being cleared.
                        if(!TextUtils.isEmpty(mockConfig.packageName) &&
                                !TextUtils.isEmpty(mockConfig.csjAppId) &&
                        !TextUtils.isEmpty(mockConfig.gdtAppId)) {
                            this.mockConfig = mockConfig;
                        }

                    } catch (Exception e){
                        // A malformed extended_fields string clears any earlier mock
                        // configuration.
                        this.mockConfig = null;
                    }
                }
            }
            // Starts from a copy of the parent's rules keyed by rule key. Example: parent {a:R1}
            // plus consumer rules a:R2 and b:R3 gives {a:R2, b:R3}. Rules failing isValid are
            // dropped.
            jsonArray = consumer.optJSONArray("whitelist");

            Map<String, PacketRule> whitelistMap = new HashMap<>(parent.whitelist);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // getJSONObject throws if an element is not an object, which aborts the parse
                    // with false.
                    JSONObject ptgt = jsonArray.getJSONObject(i);
                    if (ptgt != null) {
                        PacketRule rule = new PacketRule().fromJson(ptgt);
                        if (rule.isValid()) {
                            whitelistMap.put(rule.key, rule);
                        }
                    }
                }
            }
            // The merged rules are added to the existing set, not swapped in, so rules already
            // present in this object are kept.
            whitelist.addAll(whitelistMap.values());

            // Same merge as the whitelist: the parent's rules are copied, then valid consumer
            // rules override them by key.
            jsonArray = consumer.optJSONArray("blockPacket");
            Map<String, PacketRule> blockPacketMap = new HashMap<>(parent.blockPacket);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject ptgt = jsonArray.getJSONObject(i);
                    if (ptgt != null) {
                        PacketRule rule = new PacketRule().fromJson(ptgt);
                        if (rule.isValid()) {
                            blockPacketMap.put(rule.key, rule);
                        }
                    }
                }
            }
            blockPacket.addAll(blockPacketMap.values());

            // Unlike whitelist and blockPacket, these targeting arrays are read from the item, not
            // the consumer. getLong throws on a non-numeric element, ending the parse with false.
            jsonArray = item.optJSONArray("geoCode");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    geoCodes.add(jsonArray.getLong(i));
                }
            }

            jsonArray = item.optJSONArray("hour");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    hours.add(jsonArray.getLong(i));
                }
            }

            // getString throws for a null element, which also aborts the parse.
            jsonArray = item.optJSONArray("osVersion");
            if (jsonArray != null) {
                for (int i = 0; i != jsonArray.length(); ++i) {
                    osVersions.add(jsonArray.getString(i));
                }
            }
            // A freqControl object that fails its own parse makes the whole item fail, and
            // frequencyPolicy is assigned only after success.
            JSONObject freqControl = item.optJSONObject("freqControl");
            if (freqControl != null) {
                FrequencyPolicy fp = new FrequencyPolicy();
                if (!fp.fromJson(freqControl)) {
                    return false;
                }
                frequencyPolicy = fp;
            }

            // optString returns an empty string for missing keys, and the getters and pick methods
            // treat empty the same as absent.
            JSONObject policy = item.optJSONObject("trackingData");
            if (policy != null) {
                tracking = policy.optString("tracking");
                impTracking = policy.optString("impTracking");
                clickTracking = policy.optString("clickTracking");
                bidTracking = policy.optString("bidTracking");
                errorTracking = policy.optString("errorTracking");
                bidSucTracking = policy.optString("bidSucTracking");
                bidSelectedTracking = policy.optString("bidSelectedTracking");
                dpTracking = policy.optString("dpTracking");
            }
            // Each present array replaces its whole set with the array's non-empty entries. An
            // absent array keeps the current set. An array of only empty strings yields an empty
            // set, so the getter can still fall back to the single string.
            JSONObject trackingV2Data = item.optJSONObject("trackingV2Data");
            if(trackingV2Data != null){
                jsonArray =  trackingV2Data.optJSONArray("bidSelectedTracking");
                if(jsonArray != null){
                    Set<String> bidSelectedTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            bidSelectedTrackingArraySet.add(url);
                        }
                    }
                    bidSelectedTrackingUrls = bidSelectedTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("bidSucTracking");
                if(jsonArray != null){
                    Set<String> bidSucTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            bidSucTrackingArraySet.add(url);
                        }
                    }
                    bidSucTrackingUrls = bidSucTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("bidTracking");
                if(jsonArray != null){
                    Set<String> bidTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            bidTrackingArraySet.add(url);
                        }
                    }
                    bidTrackingUrls = bidTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("clickTracking");
                if(jsonArray != null){
                    Set<String> clickTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            clickTrackingArraySet.add(url);
                        }
                    }
                    clickTrackingUrls = clickTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("dpTracking");
                if(jsonArray != null){
                    Set<String> dpTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            dpTrackingArraySet.add(url);
                        }
                    }
                    dpTrackingUrls = dpTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("errorTracking");
                if(jsonArray != null){
                    Set<String> errorTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            errorTrackingArraySet.add(url);
                        }
                    }
                    errorTrackingUrls = errorTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("impTracking");
                if(jsonArray != null){
                    Set<String> impTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            impTrackingArraySet.add(url);
                        }
                    }
                    impTrackingUrls = impTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("vpTracking");
                if(jsonArray != null){
                    Set<String> vpTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            vpTrackingArraySet.add(url);
                        }
                    }
                    vpTrackingUrls = vpTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("filterTracking");
                if(jsonArray != null){
                    Set<String> filterTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            filterTrackingArraySet.add(url);
                        }
                    }
                    filterTrackingUrls = filterTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("noticeBidLossTracking");
                if(jsonArray != null){
                    Set<String> noticeBidLossTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            noticeBidLossTrackingArraySet.add(url);
                        }
                    }
                    noticeBidLossTrackingUrls = noticeBidLossTrackingArraySet;
                }
                jsonArray =  trackingV2Data.optJSONArray("noticeBidWinTracking");
                if(jsonArray != null){
                    Set<String> noticeBidWinTrackingArraySet = new HashSet<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++){
                        String url = jsonArray.optString(i);
                        if(!TextUtils.isEmpty(url)){
                            noticeBidWinTrackingArraySet.add(url);
                        }
                    }
                    noticeBidWinTrackingUrls = noticeBidWinTrackingArraySet;
                }
            }
            // The getters add the single-string fallback only to an empty set, so they must run
            // before the parent's URLs are added. Afterwards a non-empty parent set would block
            // the fallback. Parent URLs are then unioned in, and duplicates collapse because these
            // are sets.
            getBidSelectedTrackingUrls().addAll(parent.bidSelectedTracking);
            getBidSucTrackingUrls().addAll(parent.bidSucTracking);
            getBidTrackingUrls().addAll(parent.bidTracking);
            getClickTrackingUrls().addAll(parent.clickTracking);
            getDpTrackingUrls().addAll(parent.dpTracking);
            getErrorTrackingUrls().addAll(parent.errorTracking);
            getImpTrackingUrls().addAll(parent.impTracking);
            // These four sets have no single-string source, so the fields are used directly
            // instead of through getters.
            vpTrackingUrls.addAll(parent.vpTracking);
            filterTrackingUrls.addAll(parent.filterTracking);
            noticeBidLossTrackingUrls.addAll(parent.noticeBidLossTracking);
            noticeBidWinTrackingUrls.addAll(parent.noticeBidWinTracking);

            return true;
        } catch (JSONException e) {
            Logger.d(e.getMessage());
        }
        return false;
    }

    /**
     * Returns errorTracking when it is non-empty, else the shared tracking string. The result can
     * be null when "trackingData" was never present.
     */
    private String pickErrorTrackingUrl() {
        if(TextUtils.isEmpty(errorTracking)) {
            return tracking;
        }
        return errorTracking;
    }
    /**
     * Same fallback rule as pickErrorTrackingUrl, for clicks.
     */
    private String pickClickTrackingUrl() {
        if(TextUtils.isEmpty(clickTracking)) {
            return tracking;
        }
        return clickTracking;
    }
    /**
     * Same fallback rule, for bid tracking.
     */
    private String pickBidTrackingUrl() {
        if(TextUtils.isEmpty(bidTracking)) {
            return tracking;
        }
        return bidTracking;
    }
    /**
     * Chooses the impression URL, falling back to the shared tracking string like the other pick
     * methods.
     */
    private String pickTrackingUrl() {
        if (TextUtils.isEmpty(impTracking)) {
            return tracking;
        }
        return impTracking;
    }

    private Set<Long> getHours() {
        return hours;
    }

    private Set<String> getRawTags() {
        return rawTags;
    }

    private void setVpTrackingUrls(Set<String> vpTrackingUrls) {
        this.vpTrackingUrls = vpTrackingUrls;
    }

    private int getBidCreativeQuantity() {
        return bidCreativeQuantity;
    }

    private String getBidSucTracking() {
        return bidSucTracking;
    }

    private void setConsumerSlotType(int consumerSlotType) {
        this.consumerSlotType = consumerSlotType;
    }

    private void setDpTracking(String dpTracking) {
        this.dpTracking = dpTracking;
    }

    private void setTracking(String tracking) {
        this.tracking = tracking;
    }

    private Set<Long> getGeoCodes() {
        return geoCodes;
    }

    private Set<PacketRule> getWhitelist() {
        return whitelist;
    }

    private MockConfig getMockConfig() {
        return mockConfig;
    }

    private void setErrorTracking(String errorTracking) {
        this.errorTracking = errorTracking;
    }

    private Set<String> getFilterTrackingUrls() {
        return filterTrackingUrls;
    }

    private void setConsumerSlotId(String consumerSlotId) {
        this.consumerSlotId = consumerSlotId;
    }

    private Set<String> getVpTrackingUrls() {
        return vpTrackingUrls;
    }

    private void setErrorTrackingUrls(Set<String> errorTrackingUrls) {
        this.errorTrackingUrls = errorTrackingUrls;
    }

    private void setClickTrackingUrls(Set<String> clickTrackingUrls) {
        this.clickTrackingUrls = clickTrackingUrls;
    }

    private String getBidSelectedTracking() {
        return bidSelectedTracking;
    }

    private void setDpTrackingUrls(Set<String> dpTrackingUrls) {
        this.dpTrackingUrls = dpTrackingUrls;
    }

    private String getDpTracking() {
        return dpTracking;
    }

    private void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    private void setWeight(int weight) {
        this.weight = weight;
    }

    private Set<String> getOsVersions() {
        return osVersions;
    }

    private void setNoticeBidWinTrackingUrls(Set<String> noticeBidWinTrackingUrls) {
        this.noticeBidWinTrackingUrls = noticeBidWinTrackingUrls;
    }

    private boolean isIgnore() {
        return ignore;
    }

    private void setFilterTrackingUrls(Set<String> filterTrackingUrls) {
        this.filterTrackingUrls = filterTrackingUrls;
    }

    private boolean isInheritFlag() {
        return inheritFlag;
    }

    private String getConsumerType() {
        return consumerType;
    }

    private int getLayer() {
        return layer;
    }

    private int getLevel() {
        return level;
    }

    private String getVendorId() {
        return vendorId;
    }

    private int getWeight() {
        return weight;
    }

    private Set<String> getNoticeBidWinTrackingUrls() {
        return noticeBidWinTrackingUrls;
    }

    private double getDiscRatio() {
        return discRatio;
    }

    private boolean isHotSpot() {
        return hotSpot;
    }

    private void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    private long getBidPrice() {
        return bidPrice;
    }

    private Set<PacketRule> getBlockPacket() {
        return blockPacket;
    }

    private int getConsumerSlotType() {
        return consumerSlotType;
    }

    private void setLayer(int layer) {
        this.layer = layer;
    }

    private void setBidTracking(String bidTracking) {
        this.bidTracking = bidTracking;
    }

    private Set<String> getExtraTags() {
        return extraTags;
    }

    private void setBidSucTracking(String bidSucTracking) {
        this.bidSucTracking = bidSucTracking;
    }

    private void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    private long getCreativeAliveDuration() {
        return creativeAliveDuration;
    }

    private Set<String> getNoticeBidLossTrackingUrls() {
        return noticeBidLossTrackingUrls;
    }

    private String getExtendedFields() {
        return extendedFields;
    }

    private void setBidSucTrackingUrls(Set<String> bidSucTrackingUrls) {
        this.bidSucTrackingUrls = bidSucTrackingUrls;
    }

    private FrequencyPolicy getFrequencyPolicy() {
        return frequencyPolicy;
    }

    private long getBidFloor() {
        return bidFloor;
    }

    private void setBidSelectedTrackingUrls(Set<String> bidSelectedTrackingUrls) {
        this.bidSelectedTrackingUrls = bidSelectedTrackingUrls;
    }

    private void setNoticeBidLossTrackingUrls(Set<String> noticeBidLossTrackingUrls) {
        this.noticeBidLossTrackingUrls = noticeBidLossTrackingUrls;
    }

    private String getConsumerSlotId() {
        return consumerSlotId;
    }

    private void setBidSelectedTracking(String bidSelectedTracking) {
        this.bidSelectedTracking = bidSelectedTracking;
    }

    private void setExtendedFields(String extendedFields) {
        this.extendedFields = extendedFields;
    }

    private void setImpTracking(String impTracking) {
        this.impTracking = impTracking;
    }

    private String getSlotId() {
        return slotId;
    }

    private void setBidCreativeQuantity(int bidCreativeQuantity) {
        this.bidCreativeQuantity = bidCreativeQuantity;
    }

    private long getAdKey() {
        return adKey;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns whatever setAdSlotConfig stored, or null if it was never called.
     */
    public final AdSlotConfig getAdSlotConfigValue() {
        return adSlotConfig;
    }

    public final BidConfig getBidConfigValue() {
        return bidConfig;
    }

    public final RuleConfig getRuleConfigValue() {
        return ruleConfig;
    }

    /**
     * Fills the set lazily from pickBidTrackingUrl only while it is empty. Once filled, later
     * changes to bidTracking or tracking no longer show. The live set is returned, so callers that
     * modify it change this object.
     */
    public final Set<String> getBidTrackingUrls() {
        if(bidTrackingUrls.isEmpty()){
            String bidTracking = pickBidTrackingUrl();
            if(!TextUtils.isEmpty(bidTracking)){
                bidTrackingUrls.add(bidTracking);
            }
        }
        return bidTrackingUrls;
    }

    /**
     * Same lazy fill as getBidTrackingUrls, using the impression value or the shared tracking
     * string.
     */
    public final Set<String> getImpTrackingUrls() {
        if(impTrackingUrls.isEmpty()){
            String impTracking = pickTrackingUrl();
            if(!TextUtils.isEmpty(impTracking)){
                impTrackingUrls.add(impTracking);
            }
        }
        return impTrackingUrls;
    }

    /**
     * Same lazy fill, using the click value or the shared tracking string.
     */
    public final Set<String> getClickTrackingUrls() {
        if(clickTrackingUrls.isEmpty()){
            String clickTracking = pickClickTrackingUrl();
            if(!TextUtils.isEmpty(clickTracking)){
                clickTrackingUrls.add(clickTracking);
            }
        }
        return clickTrackingUrls;
    }

    /**
     * Same lazy fill, using the error value or the shared tracking string.
     */
    public final Set<String> getErrorTrackingUrls() {
        if(errorTrackingUrls.isEmpty()){
            String errorTracking = pickErrorTrackingUrl();
            if(!TextUtils.isEmpty(errorTracking)){
                errorTrackingUrls.add(errorTracking);
            }
        }
        return errorTrackingUrls;
    }

    /**
     * Unlike the bid, impression, click and error getters, there is no shared tracking fallback
     * here; only bidSucTracking itself is used.
     */
    public final Set<String> getBidSucTrackingUrls() {
        if(bidSucTrackingUrls.isEmpty()){
            String bidSucTracking = this.bidSucTracking;
            if(!TextUtils.isEmpty(bidSucTracking)){
                bidSucTrackingUrls.add(bidSucTracking);
            }
        }
        return bidSucTrackingUrls;
    }

    /**
     * Falls back only to bidSelectedTracking, with no shared tracking string, and returns the live
     * set.
     */
    public final Set<String> getBidSelectedTrackingUrls() {
        if(bidSelectedTrackingUrls.isEmpty()){
            String bidSelcetedTrackingUrl = this.bidSelectedTracking;
            if(!TextUtils.isEmpty(bidSelcetedTrackingUrl)){
                bidSelectedTrackingUrls.add(bidSelcetedTrackingUrl);
            }
        }
        return bidSelectedTrackingUrls;
    }

    /**
     * Falls back only to dpTracking, with no shared tracking string, and returns the live set.
     */
    public final Set<String> getDpTrackingUrls() {
        if(dpTrackingUrls.isEmpty()){
            String dpTracking = this.dpTracking;
            if(!TextUtils.isEmpty(dpTracking)){
                dpTrackingUrls.add(dpTracking);
            }
        }
        return dpTrackingUrls;
    }

    @Override
    public final String toString() {
        // Prints the single-string tracking fields, not the URL sets, rules or configs. geoCodes,
        // hours and osVersions are labelled targetingGeo, targetingHour and targetingOsVersion.
        return "DispatchPolicyItem{slotId='" + slotId + "', adKey=" + adKey + ", consumerType='" + consumerType
                + "', weight=" + weight + ", level=" + level + ", targetingGeo=" + geoCodes + ", targetingHour=" + hours
                + ", targetingOsVersion=" + osVersions + ", frequencyPolicy=" + frequencyPolicy + ", tracking='" + tracking
                + "', bidTracking='" + bidTracking + "', impTracking='" + impTracking + "', clickTracking='" + clickTracking
                + "', errorTracking='" + errorTracking + "', bidSucTracking='" + bidSucTracking + "', bidSelectedTracking="
                + bidSelectedTracking + "', vendorId='" + vendorId + "', consumerSlotId='" + consumerSlotId + "', hotSpot='" + hotSpot
                + "', layer='" + layer + "'}";
    }
}

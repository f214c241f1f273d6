/*
 * Holds one loaded ad as a serializable set of mostly public fields, with private accessors beside
 * them and public getters that work out display values from the nested creative, app info and
 * policy objects. The public getters turn a missing creative, app info or policy into a default
 * value, mostly an empty string, 0, false or null. Width and height come from the video creative
 * when the ad is a video, and otherwise from the first image. Tracking lists can be merged with
 * maps held in extInfo before use. isReady decides staleness from loadTime and validPeriod
 * measured against the system clock.
 */
package com.adsdk.core;

import android.text.TextUtils;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.AppInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because the class is Serializable, every object held in its non-transient fields must itself be
 * serializable, or writing an instance fails at runtime.
 */
public final class AdData implements Serializable {

    public String adId;
    public String sourceUrl;
    public String materialId;
    /**
     * Epoch milliseconds, since isReady subtracts it from System.currentTimeMillis. A value of 0
     * or less turns the staleness check off.
     */
    public long loadTime;
    public long expireTime;
    /**
     * Lifetime in milliseconds counted from loadTime. A value of 0 or less means isReady always
     * reports the ad as usable. expireTime takes no part in that check.
     */
    public long validPeriod;
    public int aid;
    public int slotCount;
    public int adType;
    public int sortOrder;
    private String cacheKey;
    public String reqId;
    /**
     * The converter reads this to route url. A value of 0 sends url into the click link, and any
     * other value sends it into the deep link.
     */
    public int action;
    public String deepLink;
    public List<String> reportUrls;
    public List<String> shareUrls;
    public List<String> tagList;
    public AppInfo appInfo;
    /**
     * Most public display getters read from this object and fall back to their defaults when it is
     * null.
     */
    public AdCreative creative;
    public List<String> impressionUrls;
    private List<String> clickTrackers;
    public List<String> thirdPartyUrls;
    private List<String> closeTrackers;
    private int clickCount;
    public String hint;
    public Map<String, String> extras;
    private int retryCount;
    public AdPolicy adPolicy;
    public VideoSettings videoInfo;
    public AdLoadListener adSettings;
    public ExtInfo extInfo;
    public TemplateInfo template;
    public Map<Long, List<String>> timedUrls;
    public Map<String, List<String>> responseHeaders;
    public AdCallback3 timing;
    private List<String> viewTrackers;
    private String ownerId;
    /**
     * markTriggered and markClicked only ever set these flags to true, and nothing in this class
     * sets them back to false.
     */
    public boolean triggered = false;
    public boolean clicked;

    /**
     * With no adPolicy this returns false. isPolicyEnabled and the public policy getters further
     * down follow the same rule.
     */
    private boolean isSkipEnabled() {
        return adPolicy != null && adPolicy.skipEnabled;
    }

    private boolean isPolicyEnabled() {
        return adPolicy != null && adPolicy.enabled;
    }

    private String getDeepLink() {
        return deepLink;
    }

    private AppInfo getApp() {
        return appInfo;
    }

    private void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    private String getHint() {
        return hint;
    }

    private List<String> getCloseTrackers() {
        return closeTrackers;
    }

    private void setCloseTrackers(List<String> closeTrackers) {
        this.closeTrackers = closeTrackers;
    }

    /**
     * True only for a video creative whose video object exists but whose cover URL is null or
     * empty. A missing creative or video object gives false, not true.
     */
    private boolean isPackageUrlEmpty() {
        return creative != null && creative.isVideo() && creative.video != null
                && TextUtils.isEmpty(creative.video.coverUrl);
    }

    private String getReqId() {
        return reqId;
    }

    private void setReqId(String reqId) {
        this.reqId = reqId;
    }

    private String getOwnerId() {
        return ownerId;
    }

    private AdPolicy getAdPolicy() {
        return adPolicy;
    }

    private void setAdPolicy(AdPolicy adPolicy) {
        this.adPolicy = adPolicy;
    }

    private int getSlotCount() {
        return slotCount;
    }

    private void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    private String getAdId() {
        return adId;
    }

    private int getRetryCount() {
        return retryCount;
    }

    private String getCacheKey() {
        return cacheKey;
    }

    private long getValidPeriod() {
        return validPeriod;
    }

    private void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }

    private void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    private int getSortOrder() {
        return sortOrder;
    }

    private String getLandingUrl() {
        return landingUrl;
    }

    private void setAdId(String adId) {
        this.adId = adId;
    }

    private long getLoadTime() {
        return loadTime;
    }

    private void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    private List<String> getClickTrackers() {
        return clickTrackers;
    }

    private long getTimeoutSeconds() {
        // Falls back to 5 when no timing object is set, so a caller gets a number even before
        // timing is assigned.
        return timing != null ? timing.timeoutSeconds : 5;
    }

    private String getSubtitle() {
        return subtitle;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private Map<String, String> getExtras() {
        return extras;
    }

    private String getMaterialId() {
        return materialId;
    }

    private void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    private void setViewTrackers(List<String> viewTrackers) {
        this.viewTrackers = viewTrackers;
    }

    private int getAction() {
        return action;
    }

    private void setAction(int action) {
        this.action = action;
    }

    private boolean isClicked() {
        return clicked;
    }

    private String getSourceUrl() {
        return sourceUrl;
    }

    private void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    private int getAid() {
        return aid;
    }

    private void setAid(int aid) {
        this.aid = aid;
    }

    private void setShareUrls(List<String> shareUrls) {
        this.shareUrls = shareUrls;
    }

    private List<String> getShareUrls() {
        return shareUrls;
    }

    private void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    private void setHint(String hint) {
        this.hint = hint;
    }

    private long getExpireTime() {
        return expireTime;
    }

    private AdCreative getCreative() {
        return creative;
    }

    private void setCreative(AdCreative creative) {
        this.creative = creative;
    }

    private Map<Long, List<String>> getTimedUrls() {
        return timedUrls;
    }

    private void setTimedUrls(Map<Long, List<String>> timedUrls) {
        this.timedUrls = timedUrls;
    }

    private AdCallback3 getTiming() {
        return timing;
    }

    private void setTiming(AdCallback3 timing) {
        this.timing = timing;
    }

    private void setAdType(int adType) {
        this.adType = adType;
    }

    private int getAdType() {
        return adType;
    }

    private List<String> getReportUrls() {
        return reportUrls;
    }

    private void setReportUrls(List<String> reportUrls) {
        this.reportUrls = reportUrls;
    }

    private boolean isTriggered() {
        return triggered;
    }

    public final String getStyle() {
        // With no creative this returns an empty string, as the other text getters do. getLogo is
        // the one text getter that returns null instead.
        return creative != null ? creative.style : "";
    }

    private void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    private void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    private String getSummary() {
        return summary;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    private void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    private void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    private void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    private Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    private int getClickCount() {
        return clickCount;
    }

    private void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setExtInfoExtras(Map<String, String> extras) {
        // ExtInfo is created on the first write, so extras and slotMap end up on the same object
        // whichever setter runs first. A later write to one never clears the other.
        if (extInfo == null) extInfo = new ExtInfo();
        extInfo.extras = extras;
    }

    private void setExtInfoSlotMap(Map<String, String> slotMap) {
        if (extInfo == null) extInfo = new ExtInfo();
        extInfo.slotMap = slotMap;
    }

    private void setTemplate(TemplateInfo template) {
        this.template = template;
    }

    private void setOwnerId(String originId) {
        this.ownerId = originId;
    }

    private void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    private void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    private TemplateInfo getTemplate() {
        return template;
    }

    private String getHashKey() {
        // AdData does not override hashCode, so this key follows object identity. Two instances
        // with equal fields get different keys, and a deserialized copy gets a new key.
        return String.valueOf(hashCode());
    }

    private List<String> buildImpressionUrls() {
        // Merging happens only when extInfo holds a non-empty extras map. Otherwise the stored
        // list is returned unchanged, and that list may be null.
        if (extInfo != null && extInfo.extras != null && !extInfo.extras.isEmpty()) {
            return AdListMerger.merge(impressionUrls, extInfo.extras);
        }
        return impressionUrls;
    }

    private void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    public final String getAppName() {
        // Both a missing appInfo and an empty name give an empty string, so callers never get null
        // here.
        return appInfo != null && !TextUtils.isEmpty(appInfo.getName()) ?
                appInfo.getName() : "";
    }

    private List<String> buildThirdPartyUrls(AdSlot slot) {
        // Same rule as buildImpressionUrls, but it tests slotMap and also hands the slot to the
        // merge. With no slotMap the raw list comes back, possibly null.
        if (extInfo != null && extInfo.slotMap != null && !extInfo.slotMap.isEmpty()) {
            return AdListMerger.merge(thirdPartyUrls, extInfo.slotMap, slot);
        }
        return thirdPartyUrls;
    }

    private void setThirdPartyUrls(List<String> thirdPartyUrls) {
        this.thirdPartyUrls = thirdPartyUrls;
    }

    public final String getVideoUrl() {
        // An image-only ad, or one with no creative, gives an empty string. A video whose url
        // field is null still passes that null through.
        VideoCreative creativeVideo = getCreativeVideo();
        return creativeVideo != null ? creativeVideo.url : "";
    }

    private ExtInfo getExtInfo() {
        return extInfo;
    }

    private AdLoadListener getAdSettings() {
        return adSettings;
    }

    private void setAdSettings(AdLoadListener adSettings) {
        this.adSettings = adSettings;
    }

    public final VideoCreative getCreativeVideo() {
        return creative != null ? creative.video : null;
    }

    public final String getSource() {
        return creative != null ? creative.source : "";
    }

    public final int getDuration() {
        // Image ads and a missing creative both report 0. Only video creatives supply a duration.
        return creative != null && creative.isVideo() ? creative.getDuration() : 0;
    }

    public final int getHeight() {
        // Like the other getters this gives a safe default, 0, when creative is missing.
        if (isVideo()) {
            // A video creative without a video object reports 0 rather than falling back to the
            // images.
            return creative.video != null ? creative.video.height : 0;
        } else {
            // Non-video ads take their size only from the first image. A null or empty list gives
            // 0, and any later images are ignored.
            List<ImageInfo> list = getImageList();
            return list != null && !list.isEmpty() ? list.get(0).height : 0;
        }
    }

    public final int getWidth() {
        // Same null rule as getHeight: a missing creative gives 0.
        if (isVideo()) {
            return creative.video != null ? creative.video.w : 0;
        } else {
            List<ImageInfo> list = getImageList();
            return list != null && !list.isEmpty() ? list.get(0).w : 0;
        }
    }

    public final String getPackageUrl() {
        // Returns the video's cover URL, the same field that isPackageUrlEmpty tests. Without a
        // video object the result is an empty string.
        VideoCreative creativeVideo = getCreativeVideo();
        return creativeVideo != null ? creativeVideo.coverUrl : "";
    }

    public final boolean isVideo() {
        return creative != null && creative.isVideo();
    }

    private void markTriggered() {
        triggered = true;
    }

    public final String getButtonText() {
        return creative != null ? creative.buttonText : "";
    }

    public final String getDesc() {
        return creative != null ? creative.desc : "";
    }

    private VideoSettings getVideoInfo() {
        return videoInfo;
    }

    private void setVideoInfo(VideoSettings videoInfo) {
        this.videoInfo = videoInfo;
    }

    public final String getTitle() {
        return creative != null ? creative.title : "";
    }

    public final String getLogo() {
        return creative != null ? creative.logo : null;
    }

    public final String getMime() {
        return creative != null ? creative.mime : "";
    }


    public final String getFirstImageUrl() {
        List<ImageInfo> imageList = getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            return imageList.get(0).url;
        }
        return "";
    }

    public final ImageInfo getFirstImage() {
        // Returns null when the list is null or empty, or when its first entry is null. Later
        // entries are never tried.
        List<ImageInfo> imageList = getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            ImageInfo firstImage = imageList.get(0);
            if (firstImage != null) {
                return firstImage;
            }
        }
        return null;
    }

    public final boolean isSupportShake() {
        // Delegates to the policy object and gives false when no policy is set. isAutoClose,
        // isCloseable and isInterstitialAd follow the same pattern.
        return adPolicy != null && adPolicy.isSupportShake();
    }

    public final List<ImageInfo> getImageList() {
        return creative != null ? creative.imageList : null;
    }

    public final boolean isAutoClose() {
        return adPolicy != null && adPolicy.autoClose;
    }

    public final boolean isCloseable() {
        return adPolicy != null && adPolicy.closeable;
    }

    public final boolean isInterstitialAd() {
        return adPolicy != null && adPolicy.interstitial;
    }

    private void markClicked() {
        this.clicked = true;
    }

    private List<String> getImpressionUrls() {
        return impressionUrls;
    }

    private List<String> getViewTrackers() {
        return viewTrackers;
    }

    private List<String> getThirdPartyUrls() {
        return thirdPartyUrls;
    }

    private List<String> getTagList() {
        return tagList;
    }

    private void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    private String getExtraText() {
        return extraText;
    }

    private void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    // Without a positive validity period and load time the ad never expires.
    public final boolean isReady() {
        // Example: with loadTime 1000 and validPeriod 5000, a check at clock time 5999 gives a
        // duration of 4999 and returns true. At 6000 the duration is 5000, so it returns false.
        if (validPeriod <= 0 || loadTime <= 0) return true;
        long duration = System.currentTimeMillis() - loadTime;
        return duration < validPeriod;
    }


    /**
     * The converter uses url as either the click link or the deep link, depending on action, and
     * uses summary as the request description.
     */
    public String url;
    public String summary;
    public String subtitle;
    public String landingUrl;
    private String extraText;

}

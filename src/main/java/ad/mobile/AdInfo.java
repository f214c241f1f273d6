/*
 * Holds one ad's data as a serializable record: tracking URL lists, native material, app info,
 * video settings, macro maps and load and show state. Most fields are public, and other code can
 * read and write them directly; private setters and getters mirror them. Public read methods take
 * display values from the nested material and video objects and fall back to 0, an empty string or
 * null when those are absent. Macro maps live in a MacroConfig that is created on first use, and
 * the show and click URL getters apply them through MacroReplacer only when the matching map is
 * non-empty.
 */
package ad.mobile;

import android.text.TextUtils;

import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.adsdk.lib.model.AppInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 广告对象。
 */
public final class AdInfo implements Serializable {
    public String packageName;
    public Map<String, String> extras;
    public int showType;
    private String sessionKey;
    public String channel;
    /**
     * Set to true only by markLoaded; nothing in this class resets it to false.
     */
    public boolean loaded;               // 加载状态
    public int clickType;
    public String materialId;            // 素材ID
    public List<String> showUrls;
    /**
     * Read together with loadTime in isReady; a value of zero or less means the cached ad never
     * expires.
     */
    public long cacheDuration;           // 缓存有效期（毫秒）
    public String channelId;
    private int layoutType;
    public AppInfo appInfo;
    public Map<Long, List<String>> timeUrlMap;
    public List<String> trackUrls;
    public TouchRecord2 touchRecord;
    private List<String> impressTrackUrls;
    public NativeAdInfo material;
    public long startTime;
    public int mode;
    public int action;                   // 行为类型
    public String uniqueId;
    public List<String> impressUrls;
    public AdExtInfo extInfo;
    public AdExtraInfo extraInfo;
    public String key;
    private List<String> fillUrls;
    public int adId;                     // 广告ID
    public String imageUrl;
    public AdConfig2 videoInfo;
    private String sessionId;
    /**
     * Holds both the show-URL macros and the click-URL slot macros; it stays null until setMacros,
     * setSlotMacros or setMacroConfig assigns it.
     */
    public MacroConfig macroConfig;
    private List<String> extraUrls;
    public List<String> closeUrls;
    public TimingConfig timingConfig;
    private int index;
    public Map<String, List<String>> eventUrls;
    public String slotType;
    public List<String> clickUrls;
    private String sourceName;
    /**
     * Compared with System.currentTimeMillis in isReady, so it is epoch milliseconds; a value of
     * zero or less makes isReady return true.
     */
    public long loadTime;                // 加载时间
    public String requestId;             // 请求ID
    public String url;                   // 目标地址
    /**
     * Starts false and is set to true only by markShown.
     */
    public boolean shown = false;        // 是否已展示

    private void setLoadTime(long loadTime) { this.loadTime = loadTime; }

    private void setTimingConfig(TimingConfig timingConfig) { this.timingConfig = timingConfig; }

    private void setClickUrls(List<String> clickUrls) { this.clickUrls = clickUrls; }

    private void setCacheDuration(long cacheDuration) { this.cacheDuration = cacheDuration; }

    private void setImpressUrls(List<String> impressUrls) { this.impressUrls = impressUrls; }

    private void setStartTime(long startTime) { this.startTime = startTime; }

    private void setMaterial(NativeAdInfo material) { this.material = material; }

    private void setExtraUrls(List<String> extraUrls) { this.extraUrls = extraUrls; }

    private void setExtInfo(AdExtInfo extInfo) { this.extInfo = extInfo; }

    private void setEventUrls(Map<String, List<String>> eventUrls) { this.eventUrls = eventUrls; }

    private void setCloseUrls(List<String> closeUrls) { this.closeUrls = closeUrls; }

    private void setTimeUrlMap(Map<Long, List<String>> timeUrlMap) { this.timeUrlMap = timeUrlMap; }

    private void setTrackUrls(List<String> trackUrls) { this.trackUrls = trackUrls; }

    private void setExtraInfo(AdExtraInfo extraInfo) { this.extraInfo = extraInfo; }

    /** 设置点击地址的宏映射，必要时创建宏配置 */
    private void setSlotMacros(Map<String, String> map) {
        // Creating the config on first use lets setMacros and setSlotMacros be called in either
        // order, and each keeps the map the other stored.
        if (macroConfig == null) {
            macroConfig = new MacroConfig();
        }
        // getReplacedClickUrls reads this map, and it is ignored there when null or empty.
        macroConfig.slotMacros = map;
    }

    private void setVideoInfo(AdConfig2 videoInfo) { this.videoInfo = videoInfo; }

    /** 设置展示地址的宏映射，必要时创建宏配置 */
    private void setMacros(Map<String, String> map) {
        if (macroConfig == null) {
            macroConfig = new MacroConfig();
        }
        // getReplacedShowUrls reads this map, and it is ignored there when null or empty.
        macroConfig.macros = map;
    }

    private void setExtras(Map<String, String> extras) { this.extras = extras; }

    /**
     * Replaces the whole config, so maps stored earlier through setMacros or setSlotMacros are
     * dropped unless the new config carries them.
     */
    private void setMacroConfig(MacroConfig macroConfig) { this.macroConfig = macroConfig; }

    private void setAppInfo(AppInfo appInfo) { this.appInfo = appInfo; }

    private void setTouchRecord(TouchRecord2 touchRecord) { this.touchRecord = touchRecord; }

    private void setUniqueId(String uniqueId) { this.uniqueId = uniqueId; }

    private void markLoaded() { this.loaded = true; }

    private List<String> getCloseUrls() { return closeUrls; }

    /** 获取计时配置值，未配置时默认 5 */
    private long getTimingValue() {
        // With no timing config the value falls back to 5.
        return timingConfig != null ? timingConfig.value : 5L;
    }

    private int getShowType() { return showType; }

    private int getMode() { return mode; }

    private void setMaterialId(String materialId) { this.materialId = materialId; }

    /** 是否为视频素材且视频路径为空 */
    private boolean isVideoLabelEmpty() {
        // True only when the material reports video, holds a video object, and that object's label
        // is null or empty; getVideoPath returns this same label.
        return material != null && material.hasVideo()
                && material.video != null && TextUtils.isEmpty(material.video.label);
    }

    private String getSourceName() { return sourceName; }

    private void setChannel(String channel) { this.channel = channel; }

    private void markShown() { this.shown = true; }

    private String getImageUrl() { return imageUrl; }

    private String getSessionId() { return sessionId; }

    private long getLoadTime() { return loadTime; }

    private void setLayoutType(int layoutType) { this.layoutType = layoutType; }

    private String getChannel() { return channel; }

    private void setImpressTrackUrls(List<String> impressTrackUrls) { this.impressTrackUrls = impressTrackUrls; }

    private void setShowUrls(List<String> showUrls) { this.showUrls = showUrls; }

    private String getSlotType() { return slotType; }

    private int getIndex() { return index; }

    private String getChannelId() { return channelId; }

    /** 获取替换宏后的展示地址 */
    private List<String> getReplacedShowUrls() {
        // With a null or empty macro map, the stored showUrls list itself is returned unchanged,
        // and it may be null.
        if (macroConfig != null && macroConfig.macros != null && !macroConfig.macros.isEmpty()) {
            return MacroReplacer.replaceMacros(showUrls, macroConfig.macros);
        }
        return showUrls;
    }

    private void setPackageName(String packageName) { this.packageName = packageName; }

    private void setIndex(int index) { this.index = index; }

    private void setSessionId(String sessionId) { this.sessionId = sessionId; }

    private boolean isMuted() {
        return videoInfo != null && videoInfo.muted;
    }

    private void setShowType(int showType) { this.showType = showType; }

    private List<String> getFillUrls() { return fillUrls; }

    private void setFillUrls(List<String> fillUrls) { this.fillUrls = fillUrls; }

    private Map<String, String> getExtras() { return extras; }

    private List<String> getClickUrls() { return clickUrls; }

    private void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }

    private int getAction() { return action; }

    private int getAid() { return adId; }

    private AppInfo getApp() { return appInfo; }

    private String getMaterialId() { return materialId; }

    private String getReqId() { return requestId; }

    private String getUrl() { return url; }

    private void setSourceName(String sourceName) { this.sourceName = sourceName; }

    /**
     * AdInfo does not override hashCode, so the key comes from Object identity: two ads with
     * identical field values get different keys.
     */
    private String getHashKey() { return String.valueOf(hashCode()); }

    private String getKey() { return key; }

    private void setSlotType(String slotType) { this.slotType = slotType; }

    private List<String> getImpressUrls() { return impressUrls; }

    private NativeAdInfo getMaterial() { return material; }

    private List<String> getTrackUrls() { return trackUrls; }

    private AdConfig2 getVideoInfo() { return videoInfo; }

    private void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    private boolean isLooping() {
        return videoInfo != null && videoInfo.looping;
    }

    private void setAdId(int adId) { this.adId = adId; }

    private boolean isShown() { return shown; }

    private void setKey(String key) { this.key = key; }

    private void setClickType(int clickType) { this.clickType = clickType; }

    private void setRequestId(String requestId) { this.requestId = requestId; }

    private Map<Long, List<String>> getTimeUrlMap() { return timeUrlMap; }

    private String getPackageName() { return packageName; }

    private Map<String, List<String>> getEventUrls() { return eventUrls; }

    private String getUniqueId() { return uniqueId; }

    private int getLayoutType() { return layoutType; }

    private long getStartTime() { return startTime; }

    private int getClickType() { return clickType; }

    private AdExtInfo getExtInfo() { return extInfo; }

    private String getSessionKey() { return sessionKey; }

    /** 获取按广告位替换宏后的点击地址 */
    private List<String> getReplacedClickUrls(AdSlot slot) {
        // The slot is passed to the replacer with the slot macros; with no slot macros the stored
        // clickUrls list is returned as-is, and the slot is unused.
        if (macroConfig != null && macroConfig.slotMacros != null && !macroConfig.slotMacros.isEmpty()) {
            return MacroReplacer.replaceSlotMacros(clickUrls, macroConfig.slotMacros, slot);
        }
        return clickUrls;
    }

    private AdExtraInfo getExtraInfo() { return extraInfo; }

    private TimingConfig getTimingConfig() { return timingConfig; }

    private MacroConfig getMacroConfig() { return macroConfig; }

    private List<String> getImpressTrackUrls() { return impressTrackUrls; }

    private void setChannelId(String channelId) { this.channelId = channelId; }

    private List<String> getExtraUrls() { return extraUrls; }

    private List<String> getShowUrls() { return showUrls; }

    private void setMode(int mode) { this.mode = mode; }

    private long getCacheDuration() { return cacheDuration; }

    private boolean isLoaded() { return loaded; }

    private TouchRecord2 getTouchRecord() { return touchRecord; }

    private void setAction(int action) { this.action = action; }

    private void setUrl(String url) { this.url = url; }

    /** 判断是否为视频素材 */
    public final boolean isVideo() {
        // Depends only on the material's own video flag and does not check that the video object
        // is non-null; getVideo can therefore return null even when this returns true.
        return material != null && material.hasVideo();
    }

    /** 获取视频信息 */
    public final VideoInfo getVideo() {
        return material != null ? material.video : null;
    }

    /** 是否自动播放 */
    public final boolean isAutoPlay() {
        return videoInfo != null && videoInfo.autoPlay;
    }

    /** 获取视频路径 */
    public final String getVideoPath() {
        VideoInfo video = getVideo();
        // Returns the same label that isVideoLabelEmpty checks, and returns an empty string when
        // no video object exists.
        return video != null ? video.label : "";
    }

    /** 是否可点击 */
    public final boolean isClickable() {
        return videoInfo != null && videoInfo.clickable;
    }

    /** 获取APP名称 */
    public final String getAppName() {
        // A null or empty app name is normalised to an empty string, so callers never receive null
        // here.
        return (appInfo != null && !TextUtils.isEmpty(appInfo.getName())) ? appInfo.getName() : "";
    }

    /** 获取按钮文本 */
    public final String getButtonText() {
        // The empty-string fallback applies only when material is absent; a material whose
        // buttonText is null still yields null. getDesc, getMime, getSource, getStyle and getTitle
        // follow the same rule.
        return material != null ? material.buttonText : "";
    }

    /** 获取描述 */
    public final String getDesc() {
        return material != null ? material.desc : "";
    }

    /** 获取时长 */
    public final int getDuration() {
        // Non-video material and a missing material both report 0, so a zero duration does not
        // tell these cases apart.
        if (material == null || !material.hasVideo()) return 0;
        return material.getDuration();
    }

    /** 获取素材高度 */
    public final int getHeight() {
        if (material == null) return 0;
        // For video material the height comes only from the video object: if that object is null
        // the result is 0, and the image list is not consulted.
        if (material.hasVideo()) {
            return material.video != null ? material.video.height : 0;
        }
        List<ImageInfo> images = getImageList();
        // Only the first image's height is used; a null or empty image list gives 0.
        return (images != null && !images.isEmpty()) ? images.get(0).height : 0;
    }

    /** 获取图片列表 */
    public final List<ImageInfo> getImageList() {
        // Returns the material's own list reference, and null rather than an empty list when there
        // is no material.
        return material != null ? material.images : null;
    }

    /** 获取Logo */
    public final String getLogo() {
        // Unlike the text getters, this returns null and not an empty string when there is no
        // material.
        return material != null ? material.logo : null;
    }

    /** 获取素材类型 */
    public final String getMime() {
        return material != null ? material.mime : "";
    }

    /** 获取来源 */
    public final String getSource() {
        return material != null ? material.source : "";
    }

    /** 获取样式 */
    public final String getStyle() {
        return material != null ? material.style : "";
    }

    /** 获取标题 */
    public final String getTitle() {
        return material != null ? material.title : "";
    }

    /** 获取视频URL */
    public final String getVideoUrl() {
        VideoInfo video = getVideo();
        return video != null ? video.url : "";
    }

    /** 获取素材宽度 */
    public final int getWidth() {
        if (material == null) return 0;
        // Follows the same rule as getHeight, reading the w field of the video object or of the
        // first image instead of height.
        if (material.hasVideo()) {
            return material.video != null ? material.video.w : 0;
        }
        List<ImageInfo> images = getImageList();
        return (images != null && !images.isEmpty()) ? images.get(0).w : 0;
    }

    /** 是否可跳过 */
    public final boolean isSkippable() { return videoInfo != null && videoInfo.skippable; }

    /** 广告是否就绪（缓存未过期） */
    public final boolean isReady() {
        // A non-positive cache duration or load time means no expiry check is made. Example: with
        // cacheDuration 30000 and loadTime 1000000, at time 1025000 the elapsed 25000 is below
        // 30000, so the result is true; at 1030000 the elapsed equals the duration, so the result
        // is false.
        if (cacheDuration <= 0 || loadTime <= 0) return true;
        long elapsed = System.currentTimeMillis() - loadTime;
        return elapsed < cacheDuration;
    }

    /** 是否支持摇一摇 */
    public final boolean isSupportShake() {
        if (videoInfo == null) return false;
        // With no video config, shake support is reported as false; otherwise the answer comes
        // from the config's hasShake.
        return videoInfo.hasShake();
    }

    /** 获取第一张图片URL */
    public final String getFirstImageUrl() {
        List<ImageInfo> images = getImageList();
        // Returns an empty string when there is no material or no images; a first image whose url
        // is null still yields null.
        return (images != null && !images.isEmpty()) ? images.get(0).url : "";
    }

    /** 获取第一张图片 */
    public final ImageInfo getFirstImage() {
        List<ImageInfo> images = getImageList();
        // Returns null, not a placeholder, when the image list is null or empty.
        return (images != null && !images.isEmpty()) ? images.get(0) : null;
    }
}

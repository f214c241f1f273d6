/*
 * Holds the request parameters for one ad slot, which callers set on the nested Builder and which
 * build() copies into a new AdSlot. The AdSlot constructor copies every Builder field, raises the
 * ad count to at least one and creates a fresh request id. The ext and realtimeRequest fields have
 * no Builder counterpart and stay null until their setters run. After construction every field
 * stays public and can be changed through plain setters. addAdSlot and addTemplateAdSlot set the
 * ad type and the express-render flag in one call.
 */
package com.talnobex.insightvision.openadsdk.api;

import com.talnobex.insightvision.openadsdk.FanTiAdLoadType;

import java.util.UUID;

import core.StringCodec;

@SuppressWarnings("SameParameterValue")
public class AdSlot implements INotConfused {
    public int adType;
    public String[] nativeTemplateId;
    public int width;// 宽度
    public int height;// 高度
    public String slotId;
    /**
     * The only constructor overwrites this initializer with the Builder's value, raised to at
     * least 1.
     */
    public int adCount = 1;
    public boolean isExpressRender;//是否支持个性化模板广告
    /**
     * 模板广告的宽度
     */
    public int expressViewWidth;

    /**
     * 网络请求id
     */
    public String reqId;

    /**
     * 是否在wifi下缓存视频
     */
    public boolean cacheUnderWifi;


    public boolean playUnderWifi;
    public boolean notAutoPlay;

    public boolean feedBackDialog = true;//是否显示不感兴趣按钮
    public boolean mMute = false;
    public boolean mLoopPlay = false;
    /**
     * The constructor always replaces this with the Builder's userId, whose default is the same
     * StringCodec expression, so callers see that default unless they call setUserId.
     */
    public String userId = StringCodec.decode("efgbvmuVtfs");
    public String mediaExtra = "";
    public int orientation = 1;
    public boolean clickAdClose = false; // 模板广告，是否允许点击关闭
    /**
     * No initializer here, but the Builder defaults to FanTiAdLoadType.PRELOAD, so a built slot
     * carries PRELOAD unless the caller passes another value or null.
     */
    public FanTiAdLoadType loadType;
    public String mediaUid;
    public boolean brandAd; // 是否品牌广告
    public boolean rtSelection = true;
    public boolean rtDownloadVideo = true;
    /**
     * The constructor does not copy ext, so it is null on every new slot until setExt is called.
     */
    public String ext;
    /**
     * Kept as a boxed Boolean, so null is a third state apart from true and false; it starts null
     * because the Builder has no such field.
     */
    public Boolean realtimeRequest; // 是否走实时请求

    /**
     * Copies the Builder's values one field at a time, so later changes to the Builder do not
     * affect this slot. The nativeTemplateId array is an exception: only its reference is copied,
     * so both objects share one array.
     */
    public AdSlot(Builder builder) {
        this.adType = builder.adType;
        this.slotId = builder.slotId;
        this.nativeTemplateId = builder.nativeTemplateId;
        // Clamps the requested count: a Builder adCount of 0 or -3 becomes 1, while 5 stays 5.
        this.adCount = Math.max(builder.adCount, 1);
        this.width = builder.width;
        this.height = builder.height;
        // Generated again for every construction, so two build() calls on the same Builder give
        // different request ids.
        this.reqId = uuid();
        this.expressViewWidth = builder.expressViewWidth;
        this.cacheUnderWifi = builder.cacheUnderWifi;
        this.playUnderWifi = builder.playUnderWifi;
        this.notAutoPlay = builder.notAutoPlay;
        this.mMute = builder.mMute;
        this.mLoopPlay = builder.mLoopPlay;
        this.feedBackDialog = builder.feedBackDialog;
        this.clickAdClose = builder.clickAdClose;
        this.mediaUid = builder.mediaUid;
        this.loadType = builder.loadType;
        this.brandAd = builder.brandAd;
        this.rtSelection = builder.rtSelection;
        this.rtDownloadVideo = builder.rtDownloadVideo;
        this.userId = builder.userId;
        this.mediaExtra = builder.mediaExtra;
        this.orientation = builder.orientation;
        this.isExpressRender = builder.isExpressRender;
    }

    public boolean isClickAdClose() {
        return clickAdClose;
    }

    public void setClickAdClose(boolean clickAdClose) {
        this.clickAdClose = clickAdClose;
    }

    /**
     * 获取广告展示的view宽度
     */
    public int getExpressViewWidth() {
        return expressViewWidth;
    }


    public int getAdType() {
        return adType;
    }

    public String[] getNativeTemplateId() {
        return nativeTemplateId;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isExpressRender() {
        return isExpressRender;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getReqId() {
        return reqId;
    }

    public boolean isFeedBackDialog() {
        return feedBackDialog;
    }

    public boolean isMute() {
        return mMute;
    }

    public boolean isLoopPlay() {
        return mLoopPlay;
    }


    public String getUserId() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Stores the value as given; the clamp to at least 1 happens only in the constructor.
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FanTiAdLoadType getLoadType() {
        return loadType;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setExpressRender(boolean expressRender) {
        isExpressRender = expressRender;
    }

    public void setExpressViewWidth(int expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces the id created by uuid() during construction.
     */
    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setCacheUnderWifi(boolean cacheUnderWifi) {
        this.cacheUnderWifi = cacheUnderWifi;
    }

    public void setFeedBackDialog(boolean feedBackDialog) {
        this.feedBackDialog = feedBackDialog;
    }

    public boolean isCacheUnderWifi() {
        return cacheUnderWifi;
    }

    public void setMute(boolean mute) {
        this.mMute = mute;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.mLoopPlay = loopPlay;
    }

    public void setPlayUnderWifi(boolean playUnderWifi) {
        this.playUnderWifi = playUnderWifi;
    }

    public boolean isPlayUnderWifi() {
        return playUnderWifi;
    }

    public boolean isNotAutoPlay() {
        return notAutoPlay;
    }

    public void setNotAutoPlay(boolean notAutoPlay) {
        this.notAutoPlay = notAutoPlay;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setMediaExtra(String mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setLoadType(FanTiAdLoadType loadType) {
        this.loadType = loadType;
    }

    public boolean isBrandAd() {
        return brandAd;
    }

    public void setBrandAd(boolean brandAd) {
        this.brandAd = brandAd;
    }

    public void setNativeTemplateId(String[] nativeTemplateId) {
        this.nativeTemplateId = nativeTemplateId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Boolean getRealtimeRequest() {
        return realtimeRequest;
    }

    public void setRealtimeRequest(Boolean realtimeRequest) {
        this.realtimeRequest = realtimeRequest;
    }

    public boolean isRtSelection() {
        return rtSelection;
    }

    public void setRtSelection(boolean rtSelection) {
        this.rtSelection = rtSelection;
    }

    public boolean isRtDownloadVideo() {
        return rtDownloadVideo;
    }

    public void setRtDownloadVideo(boolean rtDownloadVideo) {
        this.rtDownloadVideo = rtDownloadVideo;
    }

    /**
     * Sets the ad type and clears express rendering; addTemplateAdSlot below sets it instead, and
     * whichever of the two runs last decides the flag.
     */
    public void addAdSlot(int adType) {
        setAdSlot(adType);
        setExpressRender(false);
    }

    public void addTemplateAdSlot(int adType) {
        setAdSlot(adType);
        setExpressRender(true);
    }




    /**
     * Delegates to setAdType, so both add methods write the ad type the same way.
     */
    private void setAdSlot(int adType) {
        setAdType(adType);
    }


    /**
     * Takes a random UUID string, removes every occurrence of one StringCodec-decoded sequence,
     * then appends that same sequence and the current time in whole seconds. For example, 12345 ms
     * becomes 12 after integer division.
     */
    private String uuid() {
        return UUID.randomUUID().toString().replace(StringCodec.decode("."), "") + StringCodec.decode(".") + System.currentTimeMillis() / 1000;
    }

    /**
     * Mutable builder whose field defaults match AdSlot's. Each setter returns this for chaining,
     * and build() may be called repeatedly, giving independent slots.
     */
    public static class Builder implements INotConfused {
        public int adType;
        public String[] nativeTemplateId;
        public int width;// 宽度
        public int height;// 高度
        public String slotId;
        public int adCount = 1;
        public boolean isExpressRender;//是否支持个性化模板广告
        /**
         * 模板广告的宽度
         */
        public int expressViewWidth;


        /**
         * 是否在wifi下缓存视频
         */
        public boolean cacheUnderWifi;


        public boolean playUnderWifi;
        public boolean notAutoPlay;

        public boolean feedBackDialog = true;//是否显示不感兴趣按钮
        public boolean mMute = false;
        public boolean mLoopPlay = false;
        public String userId = StringCodec.decode("efgbvmuVtfs");
        public String mediaExtra = "";
        public int orientation = 1;
        public boolean clickAdClose = false; // 模板广告，是否允许点击关闭
        public FanTiAdLoadType loadType = FanTiAdLoadType.PRELOAD;
        public String mediaUid;
        public boolean brandAd; // 是否品牌广告
        public boolean rtSelection = true;
        public boolean rtDownloadVideo = true;

        /**
         * Repeats the field initializer, so a new Builder always starts with a count of 1.
         */
        public Builder() {
            adCount = 1;
        }


        /**
         * 是否支持个性化的广告模板
         */
        public Builder isExpressRender(boolean expressRender) {
            isExpressRender = expressRender;
            return this;
        }

        /**
         * 设置wifi下是否缓存视频
         */
        public Builder setCacheUnderWifi(boolean cacheUnderWifi) {
            this.cacheUnderWifi = cacheUnderWifi;
            return this;
        }

        /**
         * 设置广告位
         */
        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * 广告类型
         */
        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        @Deprecated
        public Builder nativeTemplateId(String[] images) {
            this.nativeTemplateId = images;
            return this;
        }

        /**
         * 请求广告数量
         */
        public Builder adCount(int adCount) {
            // Not validated here; AdSlot's constructor raises values below 1 to 1.
            this.adCount = adCount;
            return this;
        }

        /**
         * Sets both dimensions together. They are copied into width and height, apart from the
         * express view width.
         */
        public Builder adSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * 期望模板广告view的宽度
         *
         * @param expressViewWidth 宽度
         */
        public Builder setExpressViewAcceptedSize(int expressViewWidth) {
            // Only the width is stored; no accepted height is kept.
            this.expressViewWidth = expressViewWidth;
            return this;
        }


        public Builder setPlayUnderWifi(boolean playUnderWifi) {
            this.playUnderWifi = playUnderWifi;
            return this;
        }

        public Builder setNotAutoPlay(boolean notAutoPlay) {
            this.notAutoPlay = notAutoPlay;
            return this;
        }

        /**
         * feed广告是否显示dislike
         */
        public Builder setFeedBackDialog(boolean showDislikeDialog) {
            this.feedBackDialog = showDislikeDialog;
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            this.mMute = mute;
            return this;
        }

        public Builder setVideoLoopPlay(boolean loopPlay) {
            this.mLoopPlay = loopPlay;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setMediaUid(String mediaUid) {
            this.mediaUid = mediaUid;
            return this;
        }

        public String getMediaUid() {
            return mediaUid;
        }

        /**
         * 设置视频播放方向
         *
         * @param orientation 横竖屏
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * 模板广告，是否支持点击关闭
         *
         * @param clickAdClose 点击关闭
         */
        public Builder setClickAdClose(boolean clickAdClose) {
            this.clickAdClose = clickAdClose;
            return this;
        }

        /**
         * 设置广告的加载方式
         *
         * @param adLoadType 广告加载方式
         */
        public Builder setLoadType(FanTiAdLoadType adLoadType) {
            this.loadType = adLoadType;
            return this;
        }

        /**
         * 是否是品牌广告
         */
        public Builder setBrandAd(boolean brandAd) {
            this.brandAd = brandAd;
            return this;
        }

        public Builder setRtSelection(boolean rtSelection) {
            this.rtSelection = rtSelection;
            return this;
        }

        /**
         * 是否允许下载视频.默认允许
         *
         * @param rtDownloadVideo 是否允许下载
         */
        public Builder setRtDownloadVideo(boolean rtDownloadVideo) {
            this.rtDownloadVideo = rtDownloadVideo;
            return this;
        }

        /**
         * 构建AdSlot
         */
        public AdSlot build() {
            // Each call creates a new AdSlot, along with a new request id.
            return new AdSlot(this);
        }
    }


}

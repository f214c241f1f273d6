/*
 * Holds app-level SDK settings: app id, name, channel, debug flag, custom control and user tags.
 * FanTiAdSdk.init reads them. The Builder constructor takes the three identity values. Channel,
 * debug and user tags are optional chained setters, and build() copies all six fields into a new
 * config.
 */
package com.talnobex.insightvision.openadsdk.api;

import java.util.List;
import java.util.Map;

import core.StringCodec;

public class FanTiAppConfig implements INotConfused {
    public static final String TAG = StringCodec.decode("GboUjBqqDpogjh");
    public boolean mDebugMode = false; // 调试模式
    public String mChannel;
    public String mAppId;
    public String mAppName;
    public AbsCustomControl mCustomControl;
    /*
     * 用户标签信息
     */
    public Map<String, List<String>> userTag;

    /**
     * Leaves every field null or false. FanTiAdSdk.init tolerates a null custom control but reads
     * getAppName.
     */
    public FanTiAppConfig() {

    }

    public FanTiAppConfig(Builder builder) {
        this.mDebugMode = builder.mDebugMode;
        this.mChannel = builder.mChannel;
        this.mAppId = builder.mAppId;
        this.mAppName = builder.mAppName;
        this.mCustomControl = builder.mCustomControl;
        // Only the map reference is copied, so the Builder and the config share one map.
        this.userTag = builder.userTag;
    }

    public static String getTAG() {
        return TAG;
    }

    public Map<String, List<String>> getUserTag() {
        return userTag;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public AbsCustomControl getCustomControl() {
        return mCustomControl;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    public static class Builder implements INotConfused {


        public String mChannel;
        public boolean mDebugMode;
        public String mAppId;
        public String mAppName;
        public AbsCustomControl mCustomControl;

        public Map<String, List<String>> userTag;

        /**
         * The custom control may be null; FanTiAdSdk.init then skips setting the device ids.
         */
        public Builder(String appId, String appName, AbsCustomControl customController) {
            this.mAppId = appId;
            this.mAppName = appName;
            this.mCustomControl = customController;
            mDebugMode = false;
        }

        /**
         * 渠道号
         */
        public Builder channel(String channel) {
            mChannel = channel;
            return this;
        }

        public Builder debug(boolean debug) {
            mDebugMode = debug;
            return this;
        }

        public Builder setUserTag(Map<String, List<String>> userTag) {
            this.userTag = userTag;
            return this;
        }

        public FanTiAppConfig build() {
            return new FanTiAppConfig(this);
        }
    }
}

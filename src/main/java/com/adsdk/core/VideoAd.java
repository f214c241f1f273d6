package com.adsdk.core;

import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgAd;

import java.util.Map;

/**
 * 视频广告接口
 * 继承PtgAd基础广告接口
 */
public interface VideoAd extends PtgAd {
    /**
     * 开始播放视频
     */
    void play();

    /**
     * 暂停播放视频
     */
    void pause();

    /**
     * 获取视频视图
     * @return 视频视图对象
     */
    View getVideoView();

    /**
     * 获取媒体额外信息
     * @return 返回Map对象，包含额外的媒体信息
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 销毁视频广告
     */
    void destroy();

    /**
     * 广告回调接口
     */
    public interface AdCallback {
        /**
         * 广告加载成功回调
         */
        void onLoaded();

        /**
         * 广告加载失败回调
         */
        void onError();
    }
}

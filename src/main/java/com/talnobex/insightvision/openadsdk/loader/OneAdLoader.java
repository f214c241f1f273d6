/*
 * Loads ads for the SDK. A splash load first checks two settings flags, then reuses the native-ad
 * path; on success, a lazily created SplashLoader assembles the returned native ads and reports to
 * the splash listener. loadNativeAd validates the app id, slot id and device uuid, in that order,
 * before any request is made. When debug mock data exists, that data is handled locally instead of
 * going to the network. Otherwise a request built from the slot goes out through NetworkManager2's
 * client, and a chain of callbacks carries the response back to the listener.
 */
package com.talnobex.insightvision.openadsdk.loader;

import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.IAdLoader;
import com.talnobex.insightvision.openadsdk.api.IExpressAd;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.debug.DebugHelper;
import com.talnobex.insightvision.openadsdk.template.rendering.feed.FeedExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.reward.RewardExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashExpressAd;
import com.talnobex.insightvision.openadsdk.template.rendering.table.TableScreenExpressAd;

import java.util.List;

import ads.AdLog;
import ads.AdRequestManager;
import ads.AppConfig;
import ads.DeviceInfo;
import ads.HttpRequest;
import ads.NativeLoader;
import ads.NetworkManager2;
import ads.SdkSettings;
import ads.SplashLoader;
import ads.StringDecoder;

/**
 * 广告加载类
 */
public class OneAdLoader implements IAdLoader {

    /**
     * Created on the first successful splash load and then reused by later splash loads on this
     * loader instance.
     */
    public SplashLoader splashDataLoader;

    /**
     * 加载信息流广告
     */
    @Override
    public void loadFeedAd(AdSlot adSlot, OnTemplateAdLoadListener<FeedExpressAd> listener) {

    }

    /**
     * 加载激励视频广告
     */
    @Override
    public void loadRewardAd(AdSlot adSlot, OnTemplateAdLoadListener<RewardExpressAd> listener) {

    }

    @Override
    public void loadSplashAd(final AdSlot adSlot, final OnTemplateAdLoadListener<SplashExpressAd> listener) {


        // Both flags must be true. If either is false, for example primaryEnabled true and
        // secondaryEnabled false, the listener gets error code 1 and no request is made.
        boolean enableB = SdkSettings.getInstance().flags.primaryEnabled;
        boolean enableC = SdkSettings.getInstance().flags.secondaryEnabled;
        if (!enableB || !enableC) {
            AdLog.error(StringDecoder.decode("PofBeMpbefs"), StringDecoder.decode("mpbeTqmbtiBe!fss\"!fobcmfBe!;!") + enableB + StringDecoder.decode("!-!fobcmfTqmbtiBe!>!") + enableC);
            // In this method the splash listener may be null, so every call on it is guarded.
            if (listener != null) {
                listener.onAdLoadErr(1, StringDecoder.decode("fobcmf!gbmtf"));
            }
        } else {
            // The anonymous listener adapts native results to the splash listener, so splash ads
            // go through the same validation and request path as native ads.
            loadNativeAd(adSlot, new OnNativeAdLoadListener<INativeAd>() {
                @Override
                public void onAdLoaded(List<INativeAd> list) {
                    //数据请求成功之后需要进行相应的拼装
                    if (splashDataLoader == null) {
                        splashDataLoader = new SplashLoader();
                    }
                    // The splash listener is passed on unchanged, so it may still be null when it
                    // reaches assemble.
                    splashDataLoader.assemble(adSlot, list, listener);
                }

                @Override
                public void onAdLoadErr(int errCode, String msg) {
                    // Native load errors are forwarded with their code and message unchanged.
                    if (listener != null) {
                        listener.onAdLoadErr(errCode, msg);
                    }
                }
            });
        }
    }

    /**
     * 加载原生广告
     */
    @Override
    public void loadNativeAd(AdSlot adSlot, OnNativeAdLoadListener<INativeAd> listener) {
        NativeLoader loader = new NativeLoader();
        StringDecoder.decode("ObujwfEbubMpbefs");
        new StringBuilder(StringDecoder.decode("sfrvftuEbub;!tmpu!>!")).append(adSlot);
        // The checks return at the first failure, each with code 1020003. Unlike loadSplashAd,
        // this method calls the listener without a null check, so callers must pass a non-null
        // one.
        if (TextUtils.isEmpty(AppConfig.Holder.INSTANCE.config.getAppId())) {
            StringDecoder.decode("ObujwfEbubMpbefs");
            StringDecoder.decode("bqqJe!jt!ovmm\"");
            listener.onAdLoadErr(1020003, StringDecoder.decode("bqqJe!jt!ovmm"));
            return;
        }
        if (TextUtils.isEmpty(adSlot.getSlotId())) {
            StringDecoder.decode("ObujwfEbubMpbefs");
            StringDecoder.decode("tmpuJe!jt!ovmm\"");
            listener.onAdLoadErr(1020003, StringDecoder.decode("tmpuJe!jt!ovmm"));
            return;
        }

        // 校验设备标识
        String uuId = DeviceInfo.getUuid(AppConfig.Holder.INSTANCE.application);
        if (TextUtils.isEmpty(uuId)) {
            StringDecoder.decode("ObujwfEbubMpbefs");
            StringDecoder.decode("vueje!jt!ovmm\"");
            listener.onAdLoadErr(1020003, StringDecoder.decode("vueje!jt!ovmm"));
            return;
        }

        // check mock data
        String mock = DebugHelper.getMockData();
        // Mock data that is non-empty replaces the network request completely; null or empty data
        // falls through to the real request.
        if (!TextUtils.isEmpty(mock)) {
            NativeLoader.handleData(listener, mock);
            return;
        }

        // A response flows into ResponseCallback, which holds the request manager, then into
        // LoadCallback, which holds the loader and the listener, and finally reaches the listener.
        AdRequestManager request = AdRequestManager.getInstance();
        NativeLoader.LoadCallback callback = new NativeLoader.LoadCallback(loader, listener);
        HttpRequest httpRequest = AdRequestManager.buildRequest(adSlot);
        AdRequestManager.ResponseCallback responseCallback = new AdRequestManager.ResponseCallback(request, callback);
        // The listener is reached only through responseCallback; this method itself reports
        // nothing on this path.
        NetworkManager2.getInstance().client.send(httpRequest, responseCallback);
    }

    @Override
    public void loadTemplateAd(AdSlot adSlot, OnTemplateAdLoadListener<IExpressAd> listener) {

    }

    @Override
    public void loadTableScreenAd(AdSlot adSlot, OnTemplateAdLoadListener<TableScreenExpressAd> listener) {

    }

    @Override
    public void destroy() {

    }
}

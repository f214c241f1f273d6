/*
 * Builds and manages a full-screen splash ad view. The constructor creates a root view and
 * attaches an exposure monitor that reports the impression and notifies the listener. It then
 * picks a shake or default renderer from the ad's interaction info, both inflated from the same
 * stub layout. attachToContainer places the root view and binds the ad, and destroy stops video
 * and the countdown and detaches the view.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.appsdkdex.R;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashAdRootView;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.renderer.SplashAdRenderer;
import com.talnobex.insightvision.openadsdk.view.InsightAdView;

public final class SplashAdController {
    public Context context;
    public boolean active;
    public INativeAd nativeAd;
    public SplashAdRenderer template;
    public SplashAdRootView rootView;
    public SplashAdConfig listener;

    public SplashAdController(Context context, SplashAdConfig adListener, final INativeAd nativeAd) {
        this.listener = adListener;
        // Prefers the SDK-wide context and falls back to the caller's only when that is null.
        Context sdkContext =  FanTiAdSdk.getContext();
        if (sdkContext == null) {
            sdkContext = context;
        }
        this.context = sdkContext;
        this.nativeAd = nativeAd;
        this.active = true;
        SplashAdRootView splashRoot = new SplashAdRootView(this.context);
        // -1 for both sides is MATCH_PARENT, so the root fills its parent.
        splashRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.rootView = splashRoot;
        splashRoot.setClickable(true);
        this.rootView.setAdMonitor(new SplashAdMonitor(new AdExposureCallback() {
            @Override
            public final void onExposed() {
                AdTracker.onAdExposed();
                if (nativeAd != null && (nativeAd instanceof UnifyAdInfo)) {
                    AdLog.logDebugMessage(StringDecoder.decrypt("FyqptfNbobhfs"), StringDecoder.decrypt("sfqpsuFyqptfFwfou!///!"));
                    UnifyAdInfo adInfo = (UnifyAdInfo) nativeAd;
                    // Stats are reported on every exposure, but impression monitors are sent only
                    // the first time, guarded by the ad's hasExposed flag.
                    boolean hasExposed = adInfo.hasExposed();
                    AdStatsReporter.reportExposeEvent();
                    AdStatsReporter.reportExposeDone();
                    if (!hasExposed) {
                        adInfo.setHasExposed(true);
                        AdTracker.sendMonitors(adInfo.getImpMonitorList());
                    }
                }
                AdLog.logDebugMessage(StringDecoder.decrypt("UfnqmbufSfoefsfs"), new StringBuilder(StringDecoder.decrypt("fyqptvsf!")).append(listener).toString());
                if (listener != null) {
                    listener.onAdShow(rootView);
                }
            }
        }));
        boolean shakeAd = false;
        UnifyAdInfo info;
        // Only ads carrying interaction info are checked. A shake value equal to the decoded
        // constant selects the shake template, and anything else the default one.
        if (this.nativeAd != null && (info = (UnifyAdInfo) this.nativeAd).getAdInteractInfo() != null) {
            AdInteractInfo adInteractInfo = info.getAdInteractInfo();
            shakeAd = StringDecoder.decrypt("2").equals(adInteractInfo.getShake());
        }
        SplashAdRenderer renderer;
        if (shakeAd) {
            View stubView = LayoutInflater.from(this.context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
            this.rootView.addView(stubView);
            renderer = new SplashAdShakeTemplate(this.context, this.rootView, (ViewGroup) stubView, this.nativeAd);
        } else {
            View stubView = LayoutInflater.from(this.context).inflate(R.layout.fanti_xadsdk_layout_splash_ad_stub_default, null);
            this.rootView.addView(stubView);
            renderer = new SplashAdDefaultTemplate(this.context, this.rootView, (ViewGroup) stubView, this.nativeAd);
        }
        this.template = renderer;
        // The renderer receives the same listener object the exposure callback uses.
        renderer.setAdListener(this.listener);
        AdLog.logDebugMessage(StringDecoder.decrypt("UfnqmbufSfoefsfs"), new StringBuilder(StringDecoder.decrypt("CbtfBeSfoefsfs;-!nUfnqmbuf!>!")).append(this.template).append(StringDecoder.decrypt("-!sppuWjfx!>!")).append(splashRoot).toString());
    }


    /**
     * Marks the controller inactive, stops and releases video, cancels the countdown timer and
     * clears its started flag. It then removes the root view from its parent and drops its
     * children. template is used without a null check, so this relies on the constructor having
     * set it.
     */
    public final void destroy() {
        this.active = false;
        this.template.stopVideo();
        this.template.releaseVideo();
        if (this.template.countDown != null && this.template.countDown.timer != null) {
            this.template.countDown.timer.cancel();
            this.template.countDown.timerStarted = false;
        }
        if (this.rootView != null) {
            if (this.rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
            this.rootView.removeAllViews();
        }
    }

    public final InsightAdView getRootView() {
        return this.rootView;
    }

    /**
     * A View can have only one parent, so the root is detached from any previous container before
     * being added full-size; bindAd runs only once it is in the new container.
     */
    public final void attachToContainer(ViewGroup viewGroup) {
        if (viewGroup != null && rootView != null) {
            if (this.rootView.getParent() != null && (this.rootView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) rootView.getParent()).removeView(this.rootView);
            }
            viewGroup.addView(this.rootView, new ViewGroup.LayoutParams(-1, -1));
            this.template.bindAd();
        } else if (this.listener != null) {
            this.listener.onError(new AdError(20001, StringDecoder.decrypt("\u5f61\u61a6\u86c5\u8277\u6bfa\u66a9\u5e7b\u8abb")));
        }
    }
}

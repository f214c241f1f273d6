/*
 * Adapts a native ad to a splash template. A lazily created SplashTemplateRenderer does the
 * rendering and showing, and reports back through innerListener. innerListener logs each event and
 * forwards it to the interaction listener from BaseExpressAd when one is set. getAdView or showAd
 * creates the renderer on first use, and startRender fails with error 20001 if neither has run
 * yet.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.api.listener.ISplashInteractionListener;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.BaseExpressAd;

import internal.SdkLog;
import internal.SplashRenderCallback;
import internal.SplashTemplateRenderer;
import internal.StringDecoder;

public class SplashExpressAd extends BaseExpressAd<INativeAd,ISplashInteractionListener> {
    public static final String TAG = "SplashExpressAd";
    public Context mContext;

    public SplashTemplateRenderer mTemplateRenderer;
    /**
     * Every callback checks listener for null, so events raised before a listener is attached are
     * logged and then dropped.
     */
    public SplashRenderCallback innerListener = new SplashRenderCallback() {
        @Override
        public void onRenderFail(AdError adError) {
            SdkLog.d(TAG, StringDecoder.decode("poBeSfoefsGbjm"));
            if(listener != null){
                listener.onAdRenderFail(adError);
            }
        }

        @Override
        public void onFinished() {
            SdkLog.d(TAG, StringDecoder.decode("poBeGjojtife"));
            if(listener != null){
                listener.onAdFinished();
            }
        }

        @Override
        public void onShow(View view) {
            SdkLog.d(TAG,(new StringBuilder(StringDecoder.decode("poBeTubsufe!"))).append(listener).toString());
            if(listener != null){
                listener.onAdShow(view);
            }
        }

        @Override
        public void onClosed() {
            SdkLog.d(TAG,StringDecoder.decode("poBeDmptfe"));
            if(listener != null){
                listener.onAdClosed();
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            SdkLog.d(TAG,StringDecoder.decode("poBeSfoefsTvddftt"));
            if(listener != null){
                listener.onAdRenderSuccess(view);
            }
        }

        @Override
        public void onShake() {
            if(listener != null){
                listener.onAdShake();
            }
        }

        @Override
        public void onClicked(View view) {
            SdkLog.d(TAG,StringDecoder.decode("poBeDmjdlfe"));
            if(listener != null){
                listener.onAdClicked(view);
            }
        }
    };

    public SplashExpressAd(INativeAd mNativeAd) {
        super(mNativeAd);
    }

    /**
     * Order matters: getAdView or showAd must run first, because only initView creates the
     * renderer.
     */
    @Override
    public void startRender() {
        super.startRender();
        if(mTemplateRenderer == null){
            if(innerListener != null){
                // The failure goes through innerListener, so it reaches the listener the same way
                // any other render result does.
                innerListener.onRenderFail(new AdError(20001,""));
            }
            return;
        }
        mTemplateRenderer.render();
    }

    @Override
    public View getAdView(Context context) {
        mContext = context;
        return initView(context);
    }

    @Override
    public void showAd(ViewGroup viewGroup,Context context) {
        super.showAd(viewGroup,context);
        // initView reuses an existing renderer, so the renderer keeps the context from the first
        // getAdView or showAd call, not this one.
        mContext = context;
        initView(mContext);
        mTemplateRenderer.show(viewGroup);
    }

    private SplashTemplateRenderer createSplashTemplateRenderer(Context context) {
        return new SplashTemplateRenderer(context, innerListener, mNativeAd);
    }

    /**
     * Creates the renderer only once; later calls return the view of that same renderer.
     */
    private View initView(Context context) {
        if (mTemplateRenderer == null) {
            mTemplateRenderer = createSplashTemplateRenderer(context);
        }
        return mTemplateRenderer.getView();
    }

}

/*
 * Requests feed ads with a POST as soon as it is constructed and turns each returned ad into a
 * FeedAdData. On success, each SAAllianceAdData in turn becomes adData and goes through
 * fillFeedAd. An empty list, a thrown exception and a failed request all end in onLoadError with
 * the same numeric code. fillFeedAd copies material fields onto feedAd, hands it to onLoadSuccess,
 * then attaches click and attach listeners to whatever container and click views the app has
 * bound. The static helpers give the listener classes access to feedAd, adData and the inherited
 * report and click methods.
 */
package com.seldenix.ssp.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.unifiedfeed.SAUnifiedFeedAdLoadListener;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.bean.SAAllianceAdData;
import com.seldenix.ssp.ad.bean.SAAllianceEngineData;
import com.seldenix.ssp.ad.http.HttpCallback;
import com.seldenix.ssp.ad.http.action.ActionExecutor;
import com.seldenix.ssp.ad.http.action.AdRequestAction;
import com.seldenix.ssp.ad.http.action.BaseNetAction;
import com.seldenix.ssp.ad.manager.AdManager;
import com.seldenix.ssp.ad.utils.BitmapUtil;
import com.seldenix.ssp.ad.utils.ContextUtil;
import com.seldenix.ssp.ad.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public final class NetworkFeedAdLoader extends UnifiedFeedLoader {

    /**
     * Replaced on every fillFeedAd; the listeners read it through getFeedAd when an event fires.
     */
    private FeedAdData feedAd = null;

    /**
     * The ad currently being filled; the listeners read it when an event fires, not when they are
     * created.
     */
    SAAllianceAdData adData = null;

    public NetworkFeedAdLoader(WeakReference<Activity> activity, SAAllianceAdParams params, SAUnifiedFeedAdLoadListener listener, AdManager gfsAdManager) {
        super(activity, "", "", params, listener, gfsAdManager);
        // posType is the field inherited from UnifiedFeedLoader.
        AdRequestAction requestAction = new AdRequestAction(params, requestId, posType, 0, new HttpCallback() {
            @Override
            public final void onSuccess(Object o) {
                SAAllianceEngineData data = (SAAllianceEngineData) o;
                try {
                    List<SAAllianceAdData> list = data.getData();
                    // A null list throws at list.size(), and the catch below turns that into a
                    // load failure.
                    if (list.size() <= 0 || data.getData().isEmpty() || data.getData() == null) {
                        NetworkFeedAdLoader.onError(NetworkFeedAdLoader.this, "", "");
                    } else {
                        // Each ad overwrites adData and feedAd and triggers onLoadSuccess again,
                        // so after the loop both fields hold the last ad.
                        for (SAAllianceAdData ad : list) {
                            adData = ad;
                            fillFeedAd(NetworkFeedAdLoader.this, params);
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while filling lands here as well, including one thrown
                    // from onLoadSuccess.
                    NetworkFeedAdLoader.onLoadFailed(NetworkFeedAdLoader.this, "001", "");
                }
            }

            @Override
            public final void onFailure(int errorCode, String errorMsg) {
                NetworkFeedAdLoader.onRequestFailed(NetworkFeedAdLoader.this, "", errorMsg);
            }
        }, BaseNetAction.Method.POST);
        ActionExecutor.execute(requestAction);
    }

    public static FeedAdData getFeedAd(NetworkFeedAdLoader feedAdLoader) {
        return feedAdLoader.feedAd;
    }

    /**
     * The three failure helpers all forward to onLoadError with the same code and differ only in
     * where they are called.
     */
    public static void onLoadFailed(NetworkFeedAdLoader feedAdLoader, String code, String message) {
        feedAdLoader.onLoadError(100005, code, message);
    }

    public static void onRequestFailed(NetworkFeedAdLoader feedAdLoader, String code, String message) {
        feedAdLoader.onLoadError(100005, code, message);
    }

    public static void onError(NetworkFeedAdLoader feedAdLoader, String code, String message) {
        feedAdLoader.onLoadError(100005, code, message);
    }

    /**
     * Both click helpers pass true as the third argument, and their result decides whether the
     * app's onAdClick fires.
     */
    public static boolean handleContainerClick(NetworkFeedAdLoader feedAdLoader, Material material, SAAllianceAdData data) {
        return feedAdLoader.handleAdClick(material, data, true);
    }

    public static void reportExposure(NetworkFeedAdLoader feedAdLoader, String code, String message, SAAllianceAdData data) {
        feedAdLoader.reportAdShow(code, message, data);
    }

    public static boolean handleImageClick(NetworkFeedAdLoader feedAdLoader, Material material, SAAllianceAdData data) {
        return feedAdLoader.handleAdClick(material, data, true);
    }

    public static void fillFeedAd(NetworkFeedAdLoader feedAdLoader, SAAllianceAdParams params) {
        LogUtil.log(feedAdLoader, new StringBuilder().append("load nm unified feed ad, params: ").append(params).append("; third pos id: ").append(feedAdLoader.thirdPositionId).toString());
        // A null params fails the load before adData is read.
        if (null == params) {
            onLoadFailed(feedAdLoader, "001", "");
            return;
        }
        // restype 0–2 picks the text drawable and 3–4 the logo drawable; any other value leaves
        // adLogo null.
        int restype = feedAdLoader.adData.getRestype();
        Material material = feedAdLoader.adData.getMaterial();
        String tempid = material.getTempid();
        List<String> imgurl = material.getImgurl();
        String videourl = material.getVideourl();
        feedAdLoader.feedAd = new FeedAdData();
        feedAdLoader.feedAd.description = material.getDesc();
        feedAdLoader.feedAd.title = material.getApkname();
        try {
            Context applicationContext = ContextUtil.getContext(feedAdLoader.activityRef);
            if (restype == 0 || restype == 1 || restype == 2) {
                feedAdLoader.feedAd.adLogo = BitmapUtil.decodeResource(applicationContext, R.drawable.nmadssp_text_ad);
            } else if (restype == 3 || restype == 4) {
                feedAdLoader.feedAd.adLogo = BitmapUtil.decodeResource(applicationContext, R.drawable.nmadssp_logo_ad);
            }
        } catch (Exception e) {
            // A decoding failure is printed and leaves adLogo null, and loading continues.
            e.printStackTrace();
        }
        feedAdLoader.feedAd.imageList = imgurl;

        // templates 6/7 carry images or a video, everything else uses mode 10
        int mode;
        // Example: tempid "7" with an empty videourl gives 20 and with a video URL gives 40; "8",
        // "9", null or any other value gives 10.
        if ("8".equalsIgnoreCase(tempid)) {
            mode = 10;
        } else if ("9".equalsIgnoreCase(tempid)) {
            mode = 10;
        } else if ("6".equalsIgnoreCase(tempid) || "7".equalsIgnoreCase(tempid)) {
            if (TextUtils.isEmpty(videourl)) {
                mode = 20;
            } else {
                mode = 40;
            }
        } else {
            mode = 10;
        }
        feedAdLoader.feedAd.feedAdMode = mode;

        int ldptype = material.getLdptype();
        int showtype;
        // ldptype 0 gives 3 and 1 gives 4; any other value gives -1.
        switch (ldptype) {
            case 0:
                showtype = 3;
                break;
            case 1:
                showtype = 4;
                break;
            default:
                showtype = -1;
                break;
        }
        feedAdLoader.feedAd.interactionType = showtype;

        final ImageClickListener imageClickListener = new ImageClickListener(feedAdLoader, material);
        final ContainerClickListener containerClickListener = new ContainerClickListener(feedAdLoader, material);
        // The listeners below are wired only after this call, so adContainer and clickViews are
        // non-null only if the app calls bindAdToView during this callback.
        feedAdLoader.onLoadSuccess(feedAdLoader.feedAd);

        View adContainer = feedAdLoader.feedAd.adContainer;
        List<View> clickViews = feedAdLoader.feedAd.clickViews;
        // Non-empty clickViews take precedence and leave the container without a click listener;
        // null entries are skipped.
        if (null != clickViews && !clickViews.isEmpty()) {
            for (View view : clickViews) {
                if (null != view) {
                    view.setOnClickListener(imageClickListener);
                }
            }
        } else {
            if (null != adContainer) {
                adContainer.setOnClickListener(containerClickListener);
            }
        }

        // The attach listener is added whichever click path was taken.
        if (null != adContainer) {
            adContainer.addOnAttachStateChangeListener(new AttachStateListener(feedAdLoader));
        }
    }
}

/*
 * Shows a splash ad inside a supplied container and reports its outcome to a weakly held
 * AdListener. bindAd finds the child views, wires the click and skip handlers, then either
 * prepares a muted video with a 1.5 second fallback timer or loads the cover image, and finally
 * shows the DSP logo or name. When the container attaches to a window, the countdown starts and
 * the focus listener is registered, plus activity-lifecycle callbacks when lifecycleEnabled is
 * set; detaching removes those callbacks. Focus changes pause or resume the video and countdown
 * unless a click is waiting for the user to come back, and tracking URLs are sent through
 * AdTracker.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.splash.renderer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnobex.appsdkdex.R;
import com.talnobex.insightvision.openadsdk.api.FanTiAdSdk;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.AdError;
import com.talnobex.insightvision.openadsdk.common.IMonitorInfo;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.download.filter.DownloadDataFilter;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdDspDisplayInfo;
import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;
import com.talnobex.insightvision.openadsdk.player.core.PlayerState;
import com.talnobex.insightvision.openadsdk.player.ui.InsightPlayerView;
import com.talnobex.insightvision.openadsdk.template.rendering.splash.SplashAdRootView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.ActionUtils;
import ads.AdListener;
import ads.AdLog;
import ads.AdTracker;
import ads.AppConfig;
import ads.CountDownHelper;
import ads.CountDownUtils;
import ads.NetworkManager2;
import ads.OnPlayerStateChangeListener;
import ads.Player;
import ads.PlayerImpl;
import ads.PositionListener;
import ads.StringDecoder;

/**
 * All render state lives in public fields, which the anonymous listeners below read and write
 * between callbacks, so subclasses can reach every piece of it.
 */
public abstract class SplashAdRenderer {

    public ViewGroup container;
    public Context context;
    public INativeAd adInfo;
    /**
     * Created on first attach by startCountDown and null before that, so pauseVideo and
     * resumeVideo check it before use.
     */
    public CountDownHelper countDown;
    /**
     * Read only by finishClick: when true, a click also cancels the countdown and stops and
     * releases the video.
     */
    public boolean adClickable = true;
    /**
     * Set by the first finishClick so that later clicks skip the teardown.
     */
    public boolean adClicked = false;

    public ImageView imageView;
    public View skipContainer;
    public View clickContainer;
    public ImageView youkuLogo;
    public ImageView dspLogo;
    public InsightPlayerView videoView;
    public TextView countDownText;
    public TextView dspNameText;
    public TextView titleText;

    public SplashAdRootView rootView;

    // 是否视频已准备好播放
    public boolean videoPrepared = false;
    // 视频首帧画面是否已就绪
    public boolean videoCovered = false;
    // 用于标识视频加载是否超时
    public boolean timedOut = false;

    /**
     * Weak, so the renderer does not keep the listener alive. Every notification checks both the
     * reference and its referent, so events are dropped silently before setAdListener runs or once
     * the listener is collected.
     */
    public WeakReference callbackRef;

    // 如果点击跳转再回跳到当前应用，有可能此时拿到窗口焦点，
    // 所以用这个字段临时标识是否在等待跳回到当前应用
    public boolean waitingForReturn = false;

    // 上一次的窗口焦点状态，-1 表示未知
    public int windowFocus = -1;

    // 当点击了广告View，为点击跳转记录下 顶层的Activity
    public String lastActivityName;

    /**
     * When true, attach registers activityCallbacks and a click only notifies finished once the
     * user returns to the paused activity. When false, the click handler notifies finished right
     * away.
     */
    public boolean lifecycleEnabled = false;

    /**
     * Only stores references and looks up no views; that happens when bindAd calls initViews. A
     * null container is allowed here, and initViews reports it as error 20004.
     */
    public SplashAdRenderer(Context context, SplashAdRootView rootView, ViewGroup container, INativeAd adInfo) {
        this.context = context;
        this.container = container;
        this.rootView = rootView;
        this.adInfo = adInfo;
    }

    /**
     * Replaces any earlier listener. Events fired before this call have no receiver.
     */
    public final void setAdListener(AdListener listener) {
        callbackRef = new WeakReference(listener);
    }

    /**
     * Stores focus as 1 or 0 so that only real transitions act; the initial -1 makes the first
     * callback act. For example, two true callbacks in a row resume once, and the second is
     * ignored. While waitingForReturn is set, neither pause nor resume runs.
     */
    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (windowFocus == -1 || windowFocus != (hasFocus ? 1 : 0)) {
                windowFocus = hasFocus ? 1 : 0;
                AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("poXjoepxGpdvtDibohfe;") + hasFocus
                        + StringDecoder.decode("!-!nOffeDmptfBe!>!") + waitingForReturn);
                if (!waitingForReturn) {
                    if (hasFocus) {
                        resumeVideo();
                    } else {
                        pauseVideo();
                    }
                }
            }
        }
    };

    /**
     * Implements a two-step return check used only when lifecycleEnabled. The first activity
     * paused after a click is recorded, and the ad is reported finished when that same activity
     * resumes.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Example: a click sets waitingForReturn, then SplashActivity pauses and is recorded;
            // when SplashActivity resumes, waiting clears and onAdFinished fires. Any other
            // resumed activity is ignored.
            if (waitingForReturn && !TextUtils.isEmpty(lastActivityName)) {
                if (activity != null) {
                    if (lastActivityName.equals(activity.getLocalClassName())) {
                        AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"),
                                StringDecoder.decode("poBdujwjuzSftvnfe;") + activity.getLocalClassName());
                        waitingForReturn = false;
                        notifyAdFinished();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Records a name only while lastActivityName is empty, so only the first pause after
            // the click is kept and later pauses cannot overwrite it.
            if (waitingForReturn && TextUtils.isEmpty(lastActivityName)) {
                if (activity != null) {
                    AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("poBdujwjuzQbvtfe;")
                            + activity.getLocalClassName() + StringDecoder.decode("-!nOffeDmptfBe!>!") + waitingForReturn);
                    lastActivityName = activity.getLocalClassName();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    // 消息 100：视频加载超时，改为显示图片
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // Message 100 is the only one handled here. bindAd sends it with a 1500 ms delay, and
        // releaseVideo removes it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // If either the prepared state or the first frame is still missing, timedOut is
                // set, which stops notifyVideoReady from reporting shown, and the cover image
                // takes over and reports shown itself. Example: PREPARED arrives at 800 ms and
                // COVERED never arrives, so at 1500 ms the image loads.
                if (!videoPrepared || !videoCovered) {
                    timedOut = true;
                    AdLog.warn(StringDecoder.decode("Tqmbti.Qmbzfs"),
                            StringDecoder.decode("jojuWjefpWjfx!ujnfpvu!\ua68e\u8ee8\u5e7b\u673f\u8288"));
                    loadCoverImage();
                }
            }
        }
    };

    /**
     * A null container reports error 20004 and returns before any lookup. Otherwise each view is
     * looked up by id, and titleText is used directly, so the layout must contain
     * splash_ad_txt_title.
     */
    public void initViews() {
        if (container == null) {
            if (callbackRef != null && callbackRef.get() != null) {
                ((AdListener) callbackRef.get()).onAdError(new AdError(20004, StringDecoder.decode("\u787a\u9a07\u673f\u5e7b\u8abb")));
            }
            return;
        }

        imageView = container.findViewById(R.id.splash_ad_image);
        skipContainer = container.findViewById(R.id.splash_ad_count_and_skip_container_ex);
        clickContainer = findClickContainer();
        videoView = container.findViewById(R.id.splash_ad_video);
        countDownText = container.findViewById(R.id.splash_ad_txt_count_down);
        youkuLogo = container.findViewById(R.id.splash_ad_youku_logo);
        dspLogo = container.findViewById(R.id.splash_ad_dsp_logo);
        dspNameText = container.findViewById(R.id.splash_ad_txt_dsp_name);
        titleText = container.findViewById(R.id.splash_ad_txt_title);

        // The click tip joins a string resource prefix with ActionUtils text for this ad. The cast
        // requires adInfo to be a UnifyAdInfo.
        String clickTips = context.getResources().getString(R.string.fanti_ad_splash_click_tips_pre)
                + ActionUtils.getClickTips((UnifyAdInfo) adInfo, context);
        titleText.setText(clickTips);
        // The countdown and focus tracking start only once the container is on a window, so time
        // does not run while the ad is hidden. Reattaching runs this again, but startCountDown
        // does not restart a running timer.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("poWjfxBuubdifeUpXjoepx!///!"));
                // Registration needs the SDK context to be an Application, because only an
                // Application accepts lifecycle callbacks.
                if (lifecycleEnabled && FanTiAdSdk.getContext() instanceof Application) {
                    ((Application) FanTiAdSdk.getContext()).registerActivityLifecycleCallbacks(activityCallbacks);
                }
                registerWindowFocusListener();
                startCountDown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("poWjfxEfubdifeGspnXjoepx!///!"));
                // Mirrors the attach step, removing both registrations so that neither the view
                // tree nor the Application keeps calling this renderer after detach.
                container.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
                if (lifecycleEnabled && FanTiAdSdk.getContext() instanceof Application) {
                    ((Application) FanTiAdSdk.getContext()).unregisterActivityLifecycleCallbacks(activityCallbacks);
                }
            }
        });

        AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("jojuWjfx!///!"));
    }

    public final View findClickContainer() {
        return container.findViewById(R.id.splash_ad_click_message_container_ex);
    }

    /**
     * Entry point. initViews must run first because every handler below uses the views it finds.
     * waitingForReturn is reset for a fresh bind. A null container returns here after initViews
     * has already reported the error.
     */
    public final void bindAd() {
        initViews();
        waitingForReturn = false;
        if (container == null) {
            return;
        }

        if (clickContainer != null) {
            clickContainer.setClickable(true);
            // Runs in this order: report the click, call finishClick to stop the timer and video,
            // notify finished at once when lifecycle tracking is off, then open the target.
            // handleAdClick sets waitingForReturn, which defers finishing to the focus and
            // lifecycle callbacks.
            clickContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callbackRef != null && callbackRef.get() != null) {
                        ((AdListener) callbackRef.get()).onAdClicked(container);
                    }
                    finishClick();
                    if (!lifecycleEnabled) {
                        notifyAdFinished();
                    }
                    handleAdClick();
                }
            });
        }

        if (skipContainer != null) {
            skipContainer.setClickable(true);
            // Pauses the countdown and tears down the video, which also cancels the timeout. It
            // then sends the monitor URLs tagged for this event and reports onAdClosed rather than
            // onAdFinished.
            skipContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countDown != null) {
                        countDown.pauseCountDown();
                    }
                    stopVideo();
                    releaseVideo();

                    AdTracker.getInstance();
                    INativeAd adInfo1 = adInfo;
                    if (adInfo1 != null && adInfo1 instanceof UnifyAdInfo) {
                        AdLog.debug(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuTljqFwfou!///!"));
                        List<String> urlList = ((UnifyAdInfo) adInfo1).getCsmMonitorList();
                        List<String> monitorList = new ArrayList();
                        if (urlList != null && urlList.size() > 0) {
                            for (String urlStr : urlList) {
                                // replaceAll treats its first argument as a regular expression.
                                // Each URL gets its placeholder replaced by a fixed value, and
                                // URLs without the placeholder pass through unchanged.
                                String updateUrl = urlStr.replaceAll(StringDecoder.decode("``NUZQF``"), StringDecoder.decode("tljq"));
                                monitorList.add(updateUrl);
                            }
                        }
                        AdTracker.sendMonitors(monitorList);
                    }

                    if (callbackRef != null && callbackRef.get() != null) {
                        ((AdListener) callbackRef.get()).onAdClosed();
                    }
                }
            });
        }

        // Takes the video path only when the ad has a non-empty video URL and the layout has a
        // video view; otherwise the cover image is shown.
        if (hasVideo() && videoView != null) {
            if (hasVideo()) {
                videoView.setVisibility(View.VISIBLE);
                PlayerImpl mPlayer = new PlayerImpl();
                String source = adInfo.getVideoInfo().getUrl();
                videoView.setOnVideoStateChangeListener(new OnPlayerStateChangeListener() {

                    @Override
                    public void onPlayerStateChanged(Player player, PlayerState status) {
                        SplashAdRenderer.this.onPlayerStateChanged(status);
                    }
                });
                videoView.setOnVideoPositionListener(new PositionListener() {

                    @Override
                    public void onPositionChanged(int progress) {
                        // Dividing progress by 1000 gives whole seconds, and monitors fire only
                        // when that second changes. Example: 2300 and 2900 both give 2 and report
                        // once; 3100 gives 3 and sends the playing monitors whose time equals 3.
                        // The initial -1 lets second 0 report.
                        int playSecond = progress / 1000;
                        if (playSecond != lastPlaySecond) {
                            lastPlaySecond = playSecond;

                            AdTracker.getInstance();
                            int playingSecond = lastPlaySecond;
                            INativeAd adInfo1 = adInfo;
                            if (adInfo1 != null && adInfo1 instanceof UnifyAdInfo) {
                                AdLog.debug(StringDecoder.decode("FyqptfNbobhfs"),
                                        StringDecoder.decode("sfqpsuQmbzFwfou!///!qpt!>!") + playingSecond);
                                List<IMonitorInfo> playingList = ((UnifyAdInfo) adInfo1).getPlayingMonitorList();
                                List<String> monitorList = new ArrayList();
                                if (playingList != null) {
                                    for (IMonitorInfo urlStr : playingList) {
                                        if (playingSecond == urlStr.getTime()) {
                                            monitorList.add(urlStr.getUrl());
                                        }
                                    }
                                }
                                AdTracker.sendMonitors(monitorList);
                            }
                        }
                    }
                });

                // 重置视频状态标志
                videoPrepared = false;
                // Clears the flags before prepare so that state from an earlier bind cannot count
                // toward readiness or the timeout.
                videoCovered = false;
                timedOut = false;
                videoView.setInsightPlayer(mPlayer);
                videoView.setDataSource(source);
                // Plays the video muted.
                videoView.setVolume(0);
                videoView.prepare();
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("qmbzQsfqbsf!///!"));
                // Starts the 1500 ms fallback; if the video is not ready by then, the cover image
                // is used.
                timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(100), 1500);
            } else {
                // 无视频时显示图片
                loadCoverImage();
            }
        } else {
            loadCoverImage();
        }

        // 加载开屏Dsp logo
        AdDspDisplayInfo adDspDisplayInfo = ((UnifyAdInfo) adInfo).getAdDspDisplayInfo();
        // Without display info, the logo is hidden and fixed default text is shown. dspLogo and
        // dspNameText must exist in the layout.
        if (adDspDisplayInfo == null) {
            dspLogo.setVisibility(View.GONE);
            dspNameText.setText(StringDecoder.decode("PofBe\ufffd\ufffd\u648b"));
            return;
        }
        String logo = adDspDisplayInfo.getLogo();
        String dsp = adDspDisplayInfo.getDisplayName();
        // An empty logo URL goes straight to the name text. Otherwise the logo loads, and a failed
        // load falls back to the name.
        if (TextUtils.isEmpty(logo)) {
            setDspName(dsp);
        } else {
            ImageConfig config = new ImageConfig.Builder(context).url(logo).build();
            NetworkManager2.getImageManager().loader.load(config, new IImageCallBack() {
                @Override
                public void onSuccess(Bitmap resource) {
                    dspLogo.setImageBitmap(resource);
                    dspLogo.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(String msg) {
                    AdLog.warn(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("jojuEtqWjfx!poGbjmvsf;!") + msg);
                    setDspName(dsp);
                }
            });
        }
    }

    /**
     * An empty name is replaced by a default name, and a fixed suffix is appended in both cases.
     */
    public final void setDspName(String dsp) {
        dspLogo.setVisibility(View.GONE);
        String defaultDspName = StringDecoder.decode("PofBe");
        String finalDspName = TextUtils.isEmpty(dsp) ? defaultDspName : dsp;
        dspNameText.setText(finalDspName + StringDecoder.decode("\ufffd\ufffd\u648b"));
    }

    /**
     * Runs from bindAd when there is no video, or from the timeout. onAdShown fires only after the
     * bitmap arrives; a failed load or a missing imageView reports error 20002. adInfo must return
     * image info.
     */
    public final void loadCoverImage() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageConfig config = new ImageConfig.Builder(context).url(adInfo.getImageInfo().getImageUrl()).build();
            NetworkManager2.getImageManager().loader.load(config, new IImageCallBack() {
                @Override
                public void onSuccess(Bitmap resource) {
                    imageView.setImageBitmap(resource);
                    if (callbackRef != null && callbackRef.get() != null) {
                        ((AdListener) callbackRef.get()).onAdShown(container);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (callbackRef != null && callbackRef.get() != null) {
                        ((AdListener) callbackRef.get()).onAdError(new AdError(20002,
                                StringDecoder.decode("\u673f\u8288\u8d61\u7791\u7e73\u7814\u6972\u9d66")));
                    }
                }
            });
        } else {
            if (callbackRef != null && callbackRef.get() != null) {
                ((AdListener) callbackRef.get()).onAdError(new AdError(20002,
                        StringDecoder.decode("\u673f\u8288\u8d61\u7791\u7e73\u7814\u6972\u9d66")));
            }
        }
    }

    /**
     * Creates the helper on first call. Its length comes from CountDownUtils, and a non-positive
     * value falls back to 5, so 0 gives 5 and 3 gives 3. When the countdown finishes,
     * reportCloseEvent runs.
     */
    public void startCountDown() {
        if (countDown == null) {
            int overTimeValue = CountDownUtils.getCountDownSeconds(adInfo);
            countDown = new CountDownHelper(countDownText, overTimeValue > 0 ? overTimeValue : 5, new CountDownHelper.FinishCallback() {
                @Override
                public void onFinish() {
                    reportCloseEvent();
                }
            }, new CountDownHelper.TickCallback() {
                @Override
                public void onTick() {
                    if (callbackRef != null && callbackRef.get() != null) {
                        callbackRef.get();
                    }
                }
            });
        }
        CountDownHelper helper = countDown;
        AdLog.debug(StringDecoder.decode("DpvouEpxoDpnqpofou"), StringDecoder.decode("tubsuDpvouEpxo;!nDvssfouDpvou!>!")
                + helper.currentCount + StringDecoder.decode("-!nJtUjnfsTubsufe!>!") + helper.timerStarted
                + StringDecoder.decode("-!nDpvouEpxoUjnfs!>!") + helper.timer);
        // Starts the timer only once. A later attach finds timerStarted set and leaves the running
        // countdown alone. The total is written to the text before the first tick.
        if (!helper.timerStarted && helper.timer != null) {
            helper.textView.setText(String.valueOf(helper.totalCount));
            helper.timer.start();
            helper.timerStarted = true;
        }
    }

    /**
     * Runs when the countdown ends. It tears down the video, sends the monitor URLs with a
     * different fixed value in the placeholder than the skip path uses, and reports onAdFinished.
     */
    public final void reportCloseEvent() {
        stopVideo();
        releaseVideo();

        AdTracker.getInstance();
        INativeAd adInfo1 = adInfo;
        if (adInfo1 != null && adInfo1 instanceof UnifyAdInfo) {
            AdLog.debug(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuDmptfFwfou!///!"));
            List<String> urlList = ((UnifyAdInfo) adInfo1).getCsmMonitorList();
            List<String> monitorList = new ArrayList();
            if (urlList != null && urlList.size() > 0) {
                for (String urlStr : urlList) {
                    String updateUrl = urlStr.replaceAll(StringDecoder.decode("``NUZQF``"), StringDecoder.decode("dmptf"));
                    monitorList.add(updateUrl);
                }
            }
            AdTracker.sendMonitors(monitorList);
        }

        notifyAdFinished();
    }

    /**
     * Last whole second reported by the position listener; -1 means none yet.
     */
    public int lastPlaySecond = -1;

    /**
     * Pauses the countdown together with the video so that the displayed time and playback stay in
     * step.
     */
    public final void pauseVideo() {
        if (countDown != null) {
            countDown.pauseCountDown();
        }
        AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("qmbzQbvtf"));
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Resumes the countdown timer directly. start is called only when the video is not already
     * playing, so an active video is not restarted.
     */
    public final void resumeVideo() {
        if (countDown != null && countDown.timer != null) {
            countDown.timer.resume();
        }
        AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("qmbzTubsu"));
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    public final void notifyAdFinished() {
        if (callbackRef != null && callbackRef.get() != null) {
            ((AdListener) callbackRef.get()).onAdFinished();
        }
    }

    /**
     * Sets waitingForReturn before opening anything. There are three routes: a download activity
     * started with a serialized filter when APK info exists, otherwise a deep link with a
     * landing-page fallback, otherwise a landing page alone. A click is reported for any
     * UnifyAdInfo.
     */
    public final void handleAdClick() {
        final INativeAd adInfo1 = adInfo;

        if (adInfo1 != null && adInfo1 instanceof UnifyAdInfo) {
            waitingForReturn = true;
            boolean opened = false;

            UnifyAdInfo unifyInfo = (UnifyAdInfo) adInfo1;
            Map<String, Object> extraInfo = unifyInfo.getExtraInfo();
            // Every opening route needs non-empty extra info, so null or empty extra info leaves
            // opened false.
            if (extraInfo != null && !extraInfo.isEmpty()) {
                // 透传
                AdApkInfo adApkInfo = unifyInfo.getAdApkInfo();
                if (adApkInfo != null) {
                    DownloadDataFilter dataFilter = new DownloadDataFilter(unifyInfo, adApkInfo);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringDecoder.decode("ebub"), dataFilter);

                    Intent intent = new Intent();
                    Uri uri = Uri.parse(StringDecoder.decode("gbouj;00epxompbe"));
                    intent.setData(uri);
                    intent.putExtras(bundle);
                    // NEW_TASK is required because the activity is started from the Application
                    // context rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context context1 = AppConfig.Holder.INSTANCE.application;
                    ComponentName componentName = new ComponentName(context1,
                            StringDecoder.decode("dpn/xbohnbj/jotjhiuwjtjpo/pqfobetel/epxompbe/EpxompbeBqqBdujwjuz"));
                    intent.setComponent(componentName);
                    context1.startActivity(intent);

                    AdTracker.getInstance();
                    AdTracker.reportCsmDownload(unifyInfo);
                    opened = true;

                } else {
                    String dp = unifyInfo.getDpUrl();
                    String ldp = unifyInfo.getLdpUrl();

                    if (!TextUtils.isEmpty(dp)) {
                        // A failed deep link falls through to the landing page when a landing URL
                        // exists, and each route reports its own tracking event.
                        boolean success = ActionUtils.openDeepLink(AppConfig.Holder.INSTANCE.application, dp);
                        StringDecoder.decode("DmjdlQspdfttps");
                        new StringBuilder(StringDecoder.decode("gpsxbseUpEffqMjol;!gpsxbseTvddffe!>!")).append(success);
                        if (success) {
                            AdTracker.getInstance();
                            AdTracker.reportDp(unifyInfo);
                            opened = true;
                        }

                        if (!success && !TextUtils.isEmpty(ldp)) {
                            ActionUtils.openLandingPage(ldp);
                            opened = true;
                            AdTracker.getInstance();
                            AdTracker.reportCsm(unifyInfo);
                        }
                    } else if (!TextUtils.isEmpty(ldp)) {
                        ActionUtils.openLandingPage(ldp);
                        opened = true;
                        AdTracker.getInstance();
                        AdTracker.reportCsm(unifyInfo);
                    }
                }
            }
            AdTracker.getInstance();
            AdTracker.reportClick(adInfo);
            // Nothing was opened, so no return can come. waiting is cleared, and with lifecycle
            // tracking on, finished is reported here because the click handler skipped it.
            if (!opened) {
                waitingForReturn = false;
                if (lifecycleEnabled) {
                    notifyAdFinished();
                }
            }
        }
    }

    /**
     * Runs only once per bind because of adClicked. With adClickable set, it cancels a started
     * timer, clears the cached countdown state, and stops and releases the video.
     */
    public final void finishClick() {
        AdLog.debug(StringDecoder.decode("TqmbtiUfnqmbuf"), StringDecoder.decode("opujgzWjfxDmjdl;!nDmjdlfePodf!>!") + adClicked
                + StringDecoder.decode("nBeDmjdlbcmf!>!") + adClickable);
        if (adClicked) {
            return;
        }

        this.adClicked = true;
        if (adClickable) {
            CountDownHelper helper = countDown;
            if (helper.timerStarted) {
                if (helper.timer != null) {
                    helper.timer.cancel();
                    helper.timerStarted = false;
                }
            }
            helper.cachedState = null;
            stopVideo();
            releaseVideo();
        }
    }

    public final void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Removes the pending timeout first so that the handler cannot load the cover image after the
     * video is torn down.
     */
    public final void releaseVideo() {
        timeoutHandler.removeMessages(100);
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * True only when video info exists and its URL is non-empty.
     */
    public final boolean hasVideo() {
        return adInfo.getVideoInfo() != null && !TextUtils.isEmpty(adInfo.getVideoInfo().getUrl());
    }

    /**
     * PREPARED and COVERED each set their flag and recheck readiness, and ERROR reports error
     * 20003. The other states are only logged.
     */
    public final void onPlayerStateChanged(PlayerState playerState) {
        AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("poTubufDibohf!tubuf!>!") + playerState.name());
        switch (playerState) {
            case PREPARED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u6207\u6948\u6bcd\u7251"));
                videoPrepared = true;
                notifyVideoReady();
                break;
            case COVERED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u6c42\ua7a3\u6207\u6948\u6bcd\u7251"));
                videoCovered = true;
                notifyVideoReady();
                break;
            case STARTED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u9db8\u74ee"));
                break;
            case PAUSED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u76c3\u609d"));
                break;
            case STOPPED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u609d\u7ba3"));
                break;
            case COMPLETED:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u6bcd\u74ee"));
                break;
            case ERROR:
                AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("\u9a07\ua8d2\u623b\ua55a"));
                if (callbackRef != null && callbackRef.get() != null) {
                    ((AdListener) callbackRef.get()).onAdError(new AdError(20003,
                            StringDecoder.decode("\u9a07\ua8d2\u8d61\u7791\u74ee\u757f\u623b\ua55a")));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both flags are needed, in either order, and nothing is reported after a timeout. Example:
     * COVERED arrives first and does nothing; PREPARED arrives next, before 1500 ms, and onAdShown
     * fires once.
     */
    public final void notifyVideoReady() {
        AdLog.debug(StringDecoder.decode("Tqmbti.Qmbzfs"), StringDecoder.decode("poBeSfoefsTvddftt!nWjefpQsfqbsfeIbtUjnfPvu!>!")
                + timedOut + StringDecoder.decode("!nWjefpDpwfsSfbez!>!")
                + videoCovered + StringDecoder.decode("!nWjefpQsfqbsfe!>!") +
                videoPrepared + StringDecoder.decode("!\ufffd!ibtidpef!") + hashCode());

        if (callbackRef != null && callbackRef.get() != null && !timedOut) {
            if (videoCovered && videoPrepared) {
                ((AdListener) callbackRef.get()).onAdShown(container);
            }
        }
    }

    /**
     * Called on each attach; the detach listener removes the same listener instance.
     */
    public void registerWindowFocusListener() {
        container.getViewTreeObserver().addOnWindowFocusChangeListener(windowFocusListener);
    }
}

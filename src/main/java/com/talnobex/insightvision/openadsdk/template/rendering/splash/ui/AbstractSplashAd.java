/*
 * Shows a splash advertisement inside a host container: it plays a muted video or shows a still
 * image, runs a countdown, and reports exposure, click, skip and close events to a weakly held
 * listener and to monitor URLs. showAd drives setup. initViews binds the views and adds an attach
 * listener, and on attach that listener hooks window focus (and optionally activity lifecycle) and
 * starts the countdown; showAd then either prepares the video with a 1500 ms fallback timer or
 * loads the image, and fills in the DSP label. Video callbacks, click and skip listeners and
 * countdown callbacks all route back into flags shared on the instance (prepared, covered,
 * timedOut, clicked, jumpingToExternal). Losing focus pauses the countdown and video and regaining
 * focus resumes them, except after a click has opened an external target; then the lifecycle
 * callbacks watch for the user's return and finish the ad.
 */
package com.talnobex.insightvision.openadsdk.template.rendering.splash.ui;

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

import z4.AdConfigUtils;
import z4.AdMonitor;
import z4.AdUtils;
import z4.ContextHolder;
import z4.CountDownController;
import z4.ImageLoaderManager;
import z4.InsightPlayer;
import z4.InsightPlayerImpl;
import z4.Logger;
import z4.OnVideoPositionListener;
import z4.OnVideoStateChangeListener;
import z4.SplashAdListener;
import z4.StringCrypt;

/**
 * Declared abstract, though no member shown here is abstract, so every instance is a subclass that
 * inherits the whole flow below.
 */
public abstract class AbstractSplashAd {
    public Context context;
    public ViewGroup rootContainer;
    public SplashAdRootView rootView;
    public INativeAd adData;
    /**
     * When true, the first markClicked cancels the countdown and stops and releases the video;
     * when false, a click leaves both running.
     */
    public boolean closeOnClick = true;
    /**
     * Set by the first markClicked; later calls return early, so the teardown in markClicked runs
     * once even though onAdClicked and handleAdClick run on every click.
     */
    public boolean clicked = false;
    /**
     * Set on the PREPARED player state and reset in showAd before prepare; exposure needs both
     * this and covered.
     */
    public boolean prepared = false;
    /**
     * Set on the COVERED player state and reset in showAd; notifyAdExposure reports only once both
     * this and prepared are true.
     */
    public boolean covered = false;
    /**
     * Set when the 1500 ms timer fires before the video is both prepared and covered; after that,
     * notifyAdExposure never reports, because the image fallback reports exposure itself.
     */
    public boolean timedOut = false;
    /**
     * True while a click has sent the user to an external target; focus changes are then ignored,
     * and the lifecycle callbacks wait for the paused activity to resume.
     */
    public boolean jumpingToExternal = false;
    /**
     * Tri-state focus cache: -1 before any event, 0 without focus, 1 with focus, used to drop
     * repeated events with the same value.
     */
    public int windowFocus = -1;
    /**
     * Held weakly, so every callback checks both the reference and get() for null and silently
     * skips the call if the listener has been collected.
     */
    public WeakReference<SplashAdListener> adListener;
    /**
     * When true, attaching registers lifecycleCallbacks and a click defers onAdFinished until the
     * user returns (or until nothing was opened); when false, AdClickListener finishes the ad at
     * once.
     */
    public boolean registerLifecycle = false;

    /**
     * Only stores references. Note the argument order: the second parameter becomes rootView, and
     * the third becomes rootContainer, which every view lookup and listener uses. No view work
     * happens until showAd.
     */
    public AbstractSplashAd(Context context, SplashAdRootView container,
                 ViewGroup container2, INativeAd data) {
        this.context = context;
        this.rootContainer = container2;
        this.rootView = container;
        this.adData = data;
    }

    public ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            // Drops a repeated value; e.g. with windowFocus 1 another hasFocus=true returns here.
            // The first event always passes, since -1 matches neither 0 nor 1.
            if (windowFocus != -1 && windowFocus == (hasFocus ? 1 : 0)) return;
            windowFocus = hasFocus ? 1 : 0;
            Logger.d(StringCrypt
                            .decode("TqmbtiUfnqmbuf"),
                    StringCrypt
                            .decode("poXjoepxGpdvtDibohfe;")
                            + hasFocus + StringCrypt.decode("!-!nOffeDmptfBe!>!") + jumpingToExternal);
            // While an external target is open, the focus loss and gain it causes must not pause
            // or resume the ad; the lifecycle callbacks handle the return instead.
            if (jumpingToExternal) {
                // ignore
            } else {
                if (hasFocus) {
                    AbstractSplashAd.this.onResume();
                } else {
                    AbstractSplashAd.this.onPause();
                }
            }
        }
    };

    /**
     * Called on attach; the detach handler removes the same windowFocusListener instance, so that
     * field must not be replaced while attached.
     */
    public static void attachFocusListener(final AbstractSplashAd splashAd) {
        ViewTreeObserver observer = splashAd.rootContainer.getViewTreeObserver();
        observer.addOnWindowFocusChangeListener(splashAd.windowFocusListener);
    }

    /**
     * Local class name of the first activity paused after a click; filled only while empty, and
     * compared on resume to detect the user coming back.
     */
    public String pausedActivityName;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                    // Resuming the same activity that paused after the click means the user came
                    // back from the external target, so the flag is cleared and the ad finishes.
                    if (jumpingToExternal && !TextUtils.isEmpty(pausedActivityName) && activity != null) {
                        if (pausedActivityName.equals(activity.getLocalClassName())) {
                            Logger.d(StringCrypt
                                            .decode("TqmbtiUfnqmbuf"),
                                    StringCrypt
                                            .decode("poBdujwjuzSftvnfe;")
                                            + activity.getLocalClassName());
                            jumpingToExternal = false;
                            notifyAdFinished();
                        }
                    }
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                    // The empty-name check records only the first pause after the click, so later
                    // pauses of other activities do not overwrite it.
                    if (jumpingToExternal && TextUtils.isEmpty(pausedActivityName) && activity != null) {
                        Logger.d(StringCrypt
                                        .decode("TqmbtiUfnqmbuf"),
                                StringCrypt
                                        .decode("poBdujwjuzQbvtfe;")
                                        + activity.getLocalClassName()
                                        + StringCrypt.decode("-!nOffeDmptfBe!>!")
                                        + jumpingToExternal);
                        pausedActivityName = activity.getLocalClassName();
                    }
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                }
            };

    public View countAndSkipContainer;
    public View clickMessageContainer;

    public final View findClickMessageView() {
        return rootContainer.findViewById(R.id.splash_ad_click_message_container_ex);
    }

    public ImageView splashImage;
    public InsightPlayerView videoView;
    public TextView countDownText;
    public ImageView youkuLogo;
    public ImageView dspLogo;
    public TextView dspNameText;
    public TextView titleText;

    public CountDownController countDown;

    /**
     * Binds every view by id from rootContainer. With no container it reports error 20004 and
     * returns; showAd then checks the same condition and stops too.
     */
    public void initViews() {
        if (rootContainer == null) {
            if (adListener != null && adListener.get() != null) {
                AdError e = new AdError(20004, StringCrypt.decode("\u787a\u9a07\u673f\u5e7b\u8abb"));
                adListener.get().onAdError(e);
            }
            return;
        }
        splashImage = rootContainer.findViewById(R.id.splash_ad_image);
        countAndSkipContainer = rootContainer.findViewById(R.id.splash_ad_count_and_skip_container_ex);
        clickMessageContainer = findClickMessageView();
        videoView = rootContainer.findViewById(R.id.splash_ad_video);
        countDownText = rootContainer.findViewById(R.id.splash_ad_txt_count_down);
        youkuLogo = rootContainer.findViewById(R.id.splash_ad_youku_logo);
        dspLogo = rootContainer.findViewById(R.id.splash_ad_dsp_logo);
        dspNameText = rootContainer.findViewById(R.id.splash_ad_txt_dsp_name);
        titleText = rootContainer.findViewById(R.id.splash_ad_txt_title);
        // adData must be a UnifyAdInfo here, or the cast throws before any listener is attached.
        String msg = context.getResources().getString(R.string.fanti_ad_splash_click_tips_pre) + AdUtils.buildClickTips((UnifyAdInfo) adData, context);
        titleText.setText(msg);
        // Lifecycle registration, the focus hook and the countdown all wait until the container is
        // on a window; each registration on attach is matched by a removal on detach.
        rootContainer.addOnAttachStateChangeListener(new View
                .OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View v) {
                Logger.d(StringCrypt.decode("TqmbtiUfnqmbuf"),
                        StringCrypt.decode("poWjfxBuubdifeUpXjoepx!///!"));
                if (registerLifecycle &&
                        FanTiAdSdk.getContext() instanceof Application) {
                    ((Application) FanTiAdSdk.getContext())
                            .registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
                attachFocusListener(AbstractSplashAd.this);
                // Creates the countdown controller on the first attach only; a later attach reuses
                // it and starts it only if it is not already running.
                startCountDown(AbstractSplashAd.this);
            }

            @Override
            public final void onViewDetachedFromWindow(View v) {
                Logger.d(StringCrypt.decode("TqmbtiUfnqmbuf"),
                        StringCrypt.decode("poWjfxEfubdifeGspnXjoepx!///!"));
                rootContainer.getViewTreeObserver()
                        .removeOnWindowFocusChangeListener(windowFocusListener);
                if (registerLifecycle &&
                        FanTiAdSdk.getContext() instanceof Application) {
                    ((Application) FanTiAdSdk.getContext())
                            .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        });
        Logger.d(StringCrypt
                        .decode("TqmbtiUfnqmbuf"),
                StringCrypt
                        .decode("jojuWjfx!///!"));
    }


    /**
     * Runs on the main looper; message 100 is the video fallback timer posted by showAd and
     * removed by releaseVideo.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Falls back when either flag is still false, e.g. prepared true but covered false
                // after 1500 ms; the image is then loaded and reports its own exposure.
                if (!prepared || !covered) {
                    timedOut = true;
                    Logger.warn(StringCrypt
                                    .decode("Tqmbti.Qmbzfs"),
                            StringCrypt
                                    .decode("jojuWjefpWjfx!ujnfpvu!\ua68e\u8ee8\u5e7b\u673f\u8288"));
                    loadImageAd();
                }
            }
        }
    };

    public final void showAd() {
        // initViews must come first: it binds every view used below and reports the error for a
        // missing container, after which this method returns.
        initViews();
        if (rootContainer == null) return;
        // Clears any click state left over from an earlier show, so focus events are handled
        // again.
        jumpingToExternal = false;
        if (clickMessageContainer != null) {
            clickMessageContainer.setClickable(true);
            clickMessageContainer.setOnClickListener(new AdClickListener(this));
        }
        if (countAndSkipContainer != null) {
            countAndSkipContainer.setClickable(true);
            countAndSkipContainer.setOnClickListener(new SkipClickListener(this));
        }
        // The video path needs both a non-empty URL and a bound video view; otherwise the image is
        // shown directly.
        if (hasVideo() && videoView != null) {
            if (hasVideo()) {
                videoView.setVisibility(View.VISIBLE);
                InsightPlayerImpl player = new InsightPlayerImpl();
                String videoUrl = adData.getVideoInfo().getUrl();
                videoView.setOnVideoStateChangeListener(new VideoStateListener(this));
                videoView.setOnVideoPositionListener(new VideoPositionListener(this));
                // The flags are reset before prepare, so values from a previous run cannot count
                // toward exposure or the timeout check.
                covered = false;
                prepared = false;
                timedOut = false;
                videoView.setInsightPlayer(player);
                videoView.setDataSource(videoUrl);
                // Plays muted.
                videoView.setVolume(0);
                if (videoView != null) {
                    videoView.prepare();
                }
                Logger.d(
                        StringCrypt.decode("Tqmbti.Qmbzfs"),
                        StringCrypt.decode("qmbzQsfqbsf!///!"));
                // Arms the fallback: if PREPARED and COVERED have not both arrived within 1500 ms,
                // the handler loads the image instead.
                timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(100), 1500L);
            }
        } else {
            loadImageAd();
        }
        // With no DSP info the logo is hidden and a fixed label is shown; with an empty logo URL
        // only the name is shown; otherwise the logo loads asynchronously and falls back to the
        // name on failure.
        AdDspDisplayInfo dsp = ((UnifyAdInfo) adData).getAdDspDisplayInfo();
        if (dsp == null) {
            dspLogo.setVisibility(View.GONE);
            dspNameText.setText(StringCrypt.decode("PofBe\ufffd\ufffd\u648b"));
            return;
        }
        String logo = dsp.getLogo();
        String name = dsp.getDisplayName();
        if (TextUtils.isEmpty(logo)) {
            setDspName(name);
        } else {
            ImageConfig config = new ImageConfig.Builder(context).url(logo).build();
            ImageLoaderManager.getInstance().loader.load(config, new DspLogoImageCallback(this, name));
        }
    }

    /**
     * An empty name is replaced by a fixed default, and the same fixed suffix is appended in both
     * cases; the logo view is hidden whenever this runs.
     */
    public final void setDspName(String name) {
        dspLogo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(name)) {
            name = StringCrypt.decode("PofBe");
        }
        dspNameText.setText(name + StringCrypt.decode("\ufffd\ufffd\u648b"));
    }

    /**
     * Used directly when there is no video and as the timeout fallback. Exposure is reported on a
     * successful bitmap, not through notifyAdExposure, so timedOut does not block it; a load
     * failure or a missing image view reports error 20002.
     */
    public final void loadImageAd() {
        if (splashImage != null) {
            splashImage.setVisibility(View.VISIBLE);
            ImageConfig config = new ImageConfig.Builder(context)
                    .url(adData.getImageInfo().getImageUrl())
                    .build();
            ImageLoaderManager.getInstance().loader.load(
                    config,
                    new IImageCallBack() {
                        @Override
                        public final void onSuccess(final Bitmap bitmap) {
                            splashImage.setImageBitmap(bitmap);
                            if (adListener != null && adListener.get() != null) {
                                adListener.get().onAdExposed(rootContainer);
                            }
                        }

                        @Override
                        public final void onFailure(final String s) {
                            if (adListener != null && adListener.get() != null) {
                                adListener.get().onAdError(
                                        new AdError(
                                                20002,
                                                StringCrypt
                                                        .decode("\u673f\u8288\u8d61\u7791\u7e73\u7814\u6972\u9d66")));
                            }
                        }
                    });
        } else {
            if (adListener != null && adListener.get() != null) {
                AdError e = new AdError(20002, StringCrypt.decode("\u673f\u8288\u8d61\u7791\u7e73\u7814\u6972\u9d66"));
                adListener.get().onAdError(e);
            }
        }
    }

    /**
     * Last whole second handled by VideoPositionListener; -1 makes position 0 count as a new
     * second.
     */
    public int lastSecond = -1;

    /**
     * Static nested adapter with an explicit outer reference that forwards player state changes to
     * onPlayerStateChanged.
     */
    public static final class VideoStateListener implements OnVideoStateChangeListener {
        public final AbstractSplashAd outer;

        public VideoStateListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onVideoStateChanged(InsightPlayer player, PlayerState state) {
            outer.onPlayerStateChanged(state);
        }
    }

    ;

    /**
     * Only PREPARED and COVERED change state, and ERROR reports 20003; the other states only log.
     * Exposure needs both events, so whichever arrives second triggers it: PREPARED then COVERED
     * gives one call that stops at the covered check and one that reports.
     */
    public final void onPlayerStateChanged(PlayerState state) {
        Logger.d(StringCrypt.decode("Tqmbti.Qmbzfs"),
                StringCrypt.decode("poTubufDibohf!tubuf!>!") + state.name());
        switch (state) {
            case PREPARED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u6207\u6948\u6bcd\u7251"));
                prepared = true;
                notifyAdExposure();
                break;
            case STARTED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u9db8\u74ee"));
                break;
            case PAUSED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u76c3\u609d"));
                break;
            case STOPPED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u609d\u7ba3"));
                break;
            case COMPLETED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u6bcd\u74ee"));
                break;
            case ERROR:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u623b\ua55a"));
                if (adListener != null && adListener.get() != null) {
                    adListener.get()
                            .onAdError(new AdError(20003, StringCrypt
                                    .decode("\u9a07\ua8d2\u8d61\u7791\u74ee\u757f\u623b\ua55a")));
                }
                break;
            case COVERED:
                Logger.d(StringCrypt
                                .decode("Tqmbti.Qmbzfs"),
                        StringCrypt
                                .decode("\u9a07\ua8d2\u6c42\ua7a3\u6207\u6948\u6bcd\u7251"));
                covered = true;
                notifyAdExposure();
                break;
            default:
        }
    }

    /**
     * Turns millisecond positions into once-per-second playback monitor reports.
     */
    public static final class VideoPositionListener implements OnVideoPositionListener {
        public final AbstractSplashAd outer;

        public VideoPositionListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onPositionChanged(int position) {
            // Integer division, e.g. 2500 ms gives second 2 and 999 ms gives second 0.
            int sec = position / 1000;
            // Position updates arrive more often than once a second; this check makes each
            // second's monitors fire once per change of second.
            if (sec != outer.lastSecond) {
                outer.lastSecond = sec;
                AdMonitor.prepare();
                int second = outer.lastSecond;
                INativeAd data = outer.adData;
                if (data != null && data instanceof UnifyAdInfo) {
                    Logger.d(StringCrypt
                                    .decode("FyqptfNbobhfs"),
                            StringCrypt
                                    .decode("sfqpsuQmbzFwfou!///!qpt!>!") +
                                    second);
                    List<IMonitorInfo> list = ((UnifyAdInfo) data).getPlayingMonitorList();
                    List<String> urls = new ArrayList<>();
                    if (list != null) {
                        for (IMonitorInfo info : list) {
                            // Selects the monitors whose time equals this second, e.g. monitors at
                            // 0 and 3 fire while the position is within 0–999 ms and 3000–3999 ms;
                            // reportUrls is called even when the list is empty.
                            if (second == info.getTime()) {
                                urls.add(info.getUrl());
                            }
                        }
                    }
                    AdMonitor.reportUrls(urls);
                }
            }
        }
    }

    /**
     * Adapter that routes the countdown's end to onCountDownFinished.
     */
    public static final class CountDownFinishListener implements CountDownController.FinishCallback {
        public final AbstractSplashAd outer;

        public CountDownFinishListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onFinish() {
            outer.onCountDownFinished();
        }
    }

    public static final class CountDownTickListener implements CountDownController.TickCallback {
        public final AbstractSplashAd outer;

        public CountDownTickListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onTick() {
            if (outer.adListener != null && outer.adListener.get() != null) {
                outer.adListener.get();
            }
        }
    }

    /**
     * Builds the controller once, using the configured seconds; a value of zero or less becomes 5.
     * It starts only when not yet started and the controller has a task, and it writes the full
     * seconds to the text view before starting.
     */
    public static void startCountDown(AbstractSplashAd splashAd) {
        if (splashAd.countDown == null) {
            int second = AdConfigUtils.getCountDownSeconds(splashAd.adData);
            if (second <= 0) second = 5;
            splashAd.countDown = new CountDownController(
                    splashAd.countDownText, second,
                    new CountDownFinishListener(splashAd),
                    new CountDownTickListener(splashAd));
        }
        CountDownController controller = splashAd.countDown;
        Logger.d(StringCrypt.decode("DpvouEpxoDpnqpofou"),
                StringCrypt.decode("tubsuDpvouEpxo;!nDvssfouDpvou!>!") + controller.remaining
                        + StringCrypt.decode("-!nJtUjnfsTubsufe!>!") + controller.started
                        + StringCrypt.decode("-!nDpvouEpxoUjnfs!>!") + controller.task);
        if (!controller.started && controller.task != null) {
            controller.textView.setText(String.valueOf(controller.seconds));
            controller.task.start();
            controller.started = true;
        }
    }

    public final void notifyAdFinished() {
        if (adListener != null && adListener.get() != null) {
            adListener.get().onAdFinished();
        }
    }

    /**
     * The order matters: onAdClicked first, then markClicked tears down the countdown and video,
     * then the ad finishes at once only without lifecycle tracking, and finally handleAdClick
     * opens the target.
     */
    public static final class AdClickListener implements View.OnClickListener {
        public final AbstractSplashAd outer;

        public AdClickListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onClick(View v) {
            if (outer.adListener != null && outer.adListener.get() != null) {
                outer.adListener.get().onAdClicked(outer.rootContainer);
            }
            outer.markClicked();
            if (!outer.registerLifecycle) {
                outer.notifyAdFinished();
            }
            outer.handleAdClick();
        }
    }

    /**
     * On skip, cancels the countdown, stops and releases the video, reports the close-monitor list
     * and then calls onAdSkipped.
     */
    public static final class SkipClickListener implements View.OnClickListener {
        public final AbstractSplashAd outer;

        public SkipClickListener(AbstractSplashAd outer) {
            this.outer = outer;
        }

        @Override
        public final void onClick(View v) {
            if (outer.countDown != null) {
                outer.countDown.cancel();
            }
            outer.stopVideo();
            outer.releaseVideo();
            AdMonitor.prepare();
            INativeAd data = outer.adData;
            if (data != null && data instanceof UnifyAdInfo) {
                Logger.d(StringCrypt
                                .decode("FyqptfNbobhfs"),
                        StringCrypt
                                .decode("sfqpsuTljqFwfou!///!"));
                List<String> list = ((UnifyAdInfo) data).getCsmMonitorList();
                List<String> urls = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (String u : list) {
                        // Every regex match of one fixed pattern becomes a fixed value;
                        // onCountDownFinished uses the same pattern with a different value, so
                        // skip and close share one monitor list.
                        urls.add(u.replaceAll(StringCrypt.decode("``NUZQF``"), StringCrypt.decode("tljq")));
                    }
                }
                AdMonitor.reportUrls(urls);
            }
            if (outer.adListener != null && outer.adListener.get() != null) {
                outer.adListener.get().onAdSkipped();
            }
        }
    }

    /**
     * Opens a target only when the ad's extra info is non-empty. APK info leads to the download
     * screen; otherwise a deep link is tried first with the landing page as fallback, or the
     * landing page alone is opened. The click is reported in every case.
     */
    public final void handleAdClick() {
        INativeAd data = adData;
        if (data != null && data instanceof UnifyAdInfo) {
            jumpingToExternal = true;
            boolean opened = false;
            Map<String, Object> extra = ((UnifyAdInfo) data).getExtraInfo();
            if (extra != null && !extra.isEmpty()) {
                AdApkInfo apk = ((UnifyAdInfo) data).getAdApkInfo();
                if (apk != null) {
                    DownloadDataFilter filter = new DownloadDataFilter((UnifyAdInfo) data, apk);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(StringCrypt.decode("ebub"), filter);
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(StringCrypt.decode("gbouj;00epxompbe")));
                    intent.putExtras(bundle);
                    // Required because the activity is started from a held context that may not be
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context ctx = ContextHolder.Holder.INSTANCE.context;
                    intent.setComponent(new ComponentName(
                            ctx,
                            StringCrypt.decode("dpn/xbohnbj/jotjhiuwjtjpo/pqfobetel/epxompbe/EpxompbeBqqBdujwjuz")));
                    ctx.startActivity(intent);
                    AdMonitor.prepare();
                    AdMonitor.reportDownloadStart((UnifyAdInfo) data);
                    opened = true;
                } else {
                    String dp = ((UnifyAdInfo) data).getDpUrl();
                    String lp = ((UnifyAdInfo) data).getLdpUrl();
                    if (!TextUtils.isEmpty(dp)) {
                        boolean handled = AdUtils.tryOpenDeepLink(ContextHolder.Holder.INSTANCE.context, dp);
                        StringCrypt.decode("DmjdlQspdfttps");
                        new StringBuilder(StringCrypt
                                .decode("gpsxbseUpEffqMjol;!gpsxbseTvddffe!>!")).append(handled);
                        // A deep link that opens skips the landing page; only a failed deep link
                        // falls through to it when a landing URL exists.
                        if (handled) {
                            AdMonitor.prepare();
                            AdMonitor.reportDeepLink((UnifyAdInfo) data);
                            opened = true;
                        }
                        if (!handled && !TextUtils.isEmpty(lp)) {
                            AdUtils.openLandingPage(lp);
                            opened = true;
                            AdMonitor.prepare();
                            AdMonitor.reportLandingPage((UnifyAdInfo) data);
                        }
                    } else if (!TextUtils.isEmpty(lp)) {
                        AdUtils.openLandingPage(lp);
                        opened = true;
                        AdMonitor.prepare();
                        AdMonitor.reportLandingPage((UnifyAdInfo) data);
                    }
                }
            }
            AdMonitor.prepare();
            AdMonitor.reportClick(adData);
            // If nothing opened, no external screen will come back, so the flag is cleared; with
            // lifecycle tracking the deferred finish happens here, while without it
            // AdClickListener has already finished the ad.
            if (!opened) {
                jumpingToExternal = false;
                if (registerLifecycle) {
                    notifyAdFinished();
                }
            }
        }
    }

    /**
     * Runs its teardown once. countDown must already exist, which holds once the container has
     * attached; cancelling also clears any pending start so the countdown cannot restart later.
     */
    public final void markClicked() {
        Logger.d(StringCrypt.decode("TqmbtiUfnqmbuf"),
                StringCrypt.decode("opujgzWjfxDmjdl;!nDmjdlfePodf!>!") +
                        clicked + StringCrypt.decode("nBeDmjdlbcmf!>!") +
                        closeOnClick);
        if (clicked) return;
        clicked = true;
        if (closeOnClick) {
            CountDownController cd = countDown;
            if (cd.started && cd.task != null) {
                cd.task.cancel();
                cd.started = false;
            }
            cd.pendingStart = null;
            stopVideo();
            releaseVideo();
        }
    }

    /**
     * Static bridge used by DspLogoImageCallback on failure.
     */
    public static void setDspNameViaOuter(AbstractSplashAd splashAd, String name) {
        splashAd.setDspName(name);
    }

    /**
     * Natural end of the countdown: stops and releases the video, reports the close-monitor list
     * with the close value, then finishes the ad.
     */
    public final void onCountDownFinished() {
        stopVideo();
        releaseVideo();
        AdMonitor.prepare();
        INativeAd data = adData;
        if (data != null && data instanceof UnifyAdInfo) {
            Logger.d(StringCrypt
                            .decode("FyqptfNbobhfs"),
                    StringCrypt
                            .decode("sfqpsuDmptfFwfou!///!"));
            List<String> list = ((UnifyAdInfo) data).getCsmMonitorList();
            List<String> urls = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (String u : list) {
                    urls.add(u.replaceAll(StringCrypt.decode("``NUZQF``"), StringCrypt.decode("dmptf")));
                }
            }
            AdMonitor.reportUrls(urls);
        }
        notifyAdFinished();
    }

    /**
     * Called when focus is lost outside a click; halts the countdown and the video until onResume.
     */
    public final void onPause() {
        if (countDown != null) {
            countDown.cancel();
        }
        Logger.d(StringCrypt.decode("Tqmbti.Qmbzfs"), StringCrypt.decode("qmbzQbvtf"));
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Resumes the countdown task and restarts the video only if it is not already playing.
     */
    public final void onResume() {
        if (countDown != null && countDown.task != null) {
            countDown.task.resume();
        }
        Logger.d(StringCrypt.decode("Tqmbti.Qmbzfs"), StringCrypt.decode("qmbzTubsu"));
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * True only when video info exists and its URL is non-empty.
     */
    public final boolean hasVideo() {
        return adData.getVideoInfo() != null &&
                !TextUtils.isEmpty(adData.getVideoInfo().getUrl());
    }

    public final void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    public final void releaseVideo() {
        // Removing message 100 keeps the fallback image from loading after teardown.
        timeoutHandler.removeMessages(100);
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Guards in order: a listener is present, no timeout has happened, and the video is both
     * covered and prepared; only then is onAdExposed called.
     */
    public final void notifyAdExposure() {
        Logger.d(StringCrypt.decode("Tqmbti.Qmbzfs"),
                StringCrypt.decode("poBeSfoefsTvddftt!nWjefpQsfqbsfeIbtUjnfPvu!>!") +
                        timedOut + StringCrypt.decode("!nWjefpDpwfsSfbez!>!") +
                        covered + StringCrypt.decode("!nWjefpQsfqbsfe!>!") +
                        prepared + StringCrypt.decode("!\ufffd!ibtidpef!") +
                        hashCode());
        if (adListener == null || adListener.get() == null) return;
        // Once the fallback has fired, late video readiness stays silent, because the image path
        // reports exposure itself.
        if (timedOut) return;
        if (!covered) return;
        if (!prepared) return;
        adListener.get().onAdExposed(rootContainer);
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly elsewhere, or
     * its callbacks stop without any error.
     */
    public final void setAdListener(SplashAdListener splashAdListener) {
        this.adListener = new WeakReference<>(splashAdListener);
    }

    /**
     * Logo load result for the DSP label; displayName is the fallback used on failure.
     */
    public static final class DspLogoImageCallback implements IImageCallBack {
        public final AbstractSplashAd outer;
        public final String displayName;

        public DspLogoImageCallback(AbstractSplashAd splashAd, String defaultName) {
            this.outer = splashAd;
            this.displayName = defaultName;
        }

        @Override
        public final void onSuccess(final Bitmap bitmap) {
            // On success the logo is shown and the name text is left as it was.
            outer.dspLogo.setImageBitmap(bitmap);
            outer.dspLogo.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onFailure(final String s) {
            Logger.warn(StringCrypt.decode("TqmbtiUfnqmbuf"),
                    StringCrypt.decode("jojuEtqWjfx!poGbjmvsf;!") + s);
            AbstractSplashAd.setDspNameViaOuter(outer, displayName);
        }
    }
}

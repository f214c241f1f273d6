package ads;

import static ads.StringDecryptor.decrypt;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Decides when an ad view counts as impressed: enough of it must be on screen and enough tick time
 * must have passed. The listener is called only when impressed first turns true, and later checks
 * return early.
 */
public abstract class ImpressionTracker implements ViewTreeObserver.OnPreDrawListener {

    public ViewState visibility;
    public AdExposureCallback listener;

    public boolean running = false; // 是否运行
    public boolean enabled = true; // 是否可见
    public volatile boolean tracking = false;
    public volatile boolean impressed = false; // 是否已创建

    // configs
    public float visibleRatio = 0.5F;
    public long minElapsed = 100L;


    // states
    public boolean attached; // 是否已经在屏幕内
    public boolean visible = true; // 是否可见

    // expose timer
    public volatile CountDownTimer timer;
    public long taskPeriod;
    public long taskTimeout;
    public long elapsed = 0;

    // time consume statistics
    public long lastStartTime; // 最新一个开始的时间
    public long checkInterval = 500;
    public long lastCheckTime = 0;

    // temps
    public Rect visibleRect = new Rect();
    // get preDraw twice issue
    public boolean preDrawHandled = false;

    /**
     * Config from AdStatsReporter overrides the field defaults for visibleRatio and minElapsed.
     * The timer ticks every 200 and runs out after 180 * 1000.
     */
    public ImpressionTracker(AdExposureCallback listener) {
        this.listener = listener;
        visibleRatio = AdStatsReporter.getInstance().config.visibleRatio;
        minElapsed = AdStatsReporter.getInstance().config.minElapsed;
        taskPeriod = 200L;
        taskTimeout = 180 * 1000L;
    }


    public final void start() {
        running = true;
        startTimer();
        AdLog.logDebugMessage(decrypt("BeNpojups`Mjgfdzdmf"), decrypt("\ufffd\ufffd\u648bpoBuubdifeUpXjoepx"));
    }

    public final void setViewState(ViewState viewState) {
        this.visibility = viewState;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        AdLog.logDebugMessage(decrypt("BeNpojups`Mjgfdzdmf"), decrypt("\ufffd\ufffd\u648b\u8167\u80fa\u6412\u8560\u6419\u6357\ufffdpoXjoepxGpdvtDibohfe>") + enabled);
        // Enabling re-runs the check at once. Disabling only pauses the timer and keeps elapsed.
        if (enabled) {
            checkImpression();
        } else {
            pauseTimer();
        }
    }

    /**
     * Pausing first closes the tracking span. Cancelling then drops the timer and resets elapsed,
     * so a later start counts from zero.
     */
    public final void stop() {
        running = false;
        AdLog.logDebugMessage(decrypt("BeNpojups`Mjgfdzdmf"), decrypt("\ufffd\ufffd\u648bpoEfubdifeGspnXjoepx"));
        pauseTimer();
        cancelTimer();
    }


    public final void setAttached(boolean attached) {
        this.attached = attached;
        // Attaching does nothing by itself; tracking resumes on a later check.
        if (!attached) {
            AdLog.logDebugMessage(decrypt("BeNpojups`Mjgfdzdmf"), decrypt("\ufffd\ufffd\u648b\u6419\u5e7b\u5e4e\u6430\u9a02"));
            pauseTimer();
        }
    }

    public final boolean isVisibleEnough() {
        final String TAG = decrypt("BeNpojups.Dpwfs");
        // Calls within checkInterval (500) of the last real check return the cached visible value
        // and do not query visibility again.
        if (System.currentTimeMillis() - lastCheckTime < checkInterval) {
            AdLog.logDebugMessage(TAG, decrypt("difdlDpwfs\u7637\ua635\ua635\ua6d5\u77a2\u5f37\u9a27\u6412\u81d5\u75ee\ufffd\u8735\u73e6\ufffd\ufffd\ufffd\u671fdpwfsCppmfbo\ufffd") + visible);
        } else {
            lastCheckTime = System.currentTimeMillis();
            if (!impressed) {
                final long startTs = System.currentTimeMillis();
                final float visibleRatio = visibility.getVisibleRatio();
                // Example: with visibleRatio 0.5, visible holds when getVisibleRatio() returns at
                // most 0.5; with 0.3, it must be at most 0.7.
                visible = (visibleRatio <= 1F - this.visibleRatio);
                AdLog.logDebugMessage(TAG, decrypt("difdlDpwfs.dpwfsGmpbu;") + visibleRatio + decrypt("-dpwfsCppmfbo;") + visible + decrypt("-\u9058\u7637\ufffd") + (System.currentTimeMillis() - startTs));
            } else {
                // After the impression the result is forced to true.
                AdLog.logDebugMessage(TAG, decrypt("difdlDpwfs.\u6e33\u8f10\u771e\u618a\ufffd\u5e4e\u61ce\u9be2\u8bd8\ua0af\u7362\u7c15\u5fcc"));
                visible = true;
            }
        }
        return visible;
    }

    /**
     * 检查曝光
     */
    public final void checkImpression() {
        if (impressed) return;

        // elapsed is the number of timer ticks times taskPeriod, not wall time. It stays 0 until
        // the timer ticks.
        final long elapsed = this.elapsed;

        boolean visibleEnough = false;

        visibility.getGlobalVisibleRect(visibleRect);

        // A visibleRatio at or below 0 skips the geometry test. Otherwise both sides must exceed
        // the ratio strictly: a 200 by 100 view at 0.5 needs a visible rect wider than 100 and
        // taller than 50.
        if (visibleRatio <= 0 || (Math.abs(visibleRect.height()) > visibility.getHeight() * visibleRatio && Math.abs(visibleRect.width()) > visibility.getWidth() * visibleRatio)) {
            visibleEnough = true;
        }
        // A minElapsed at or below 0 means no wait. With the 200 period and a minElapsed of 100,
        // the first tick is already enough.
        boolean minElapseEnough = minElapsed <= 0 || elapsed >= minElapsed;
        boolean impression = visibleEnough && minElapseEnough;


        if (impression) {
            if (!impressed) {
                impressed = true;
                AdLog.logDebugMessage(decrypt("BeNpojups"), decrypt("\u6bcd\u7251\u771e\u618a"));
                if (listener != null) {
                    listener.onImpression();
                }
            }
            // The timer is not needed after the impression, and cancelling also resets elapsed.
            cancelTimer();
            return;
        }

        try {
            AdLog.logDebugMessage(decrypt("BeNpojups"), decrypt("tubsuUjnfs"));
            if (impressed) {
                AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("tubsuUjnfs!\u6e33\u8f10\u771e\u618a\ufffd\u5e4e\u61ce\ua20e\u694e\u6470\u62e9"));
            } else {
                // startTimer returns early when a timer already exists, so a paused timer is
                // resumed, not replaced.
                startTimer();
                if (timer != null) {
                    // state 2: the timer was paused, so it is resumed
                    if (timer.state == 2) {
                        AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("tubsuUjnfs!sftvnf"));
                        timer.resume();
                    } else {
                        AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("tubsuUjnfs!tubsu"));
                        timer.start();
                    }
                } else {
                    AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("tubsuUjnfs!ujnfs\u5e7b\u8abb"));
                }
            }
        } catch (Exception e) {
            AdLog.logInfo(decrypt("BeNpojups.Ujnfs"), decrypt("tubsuUjnfs!") + e.getMessage());
            // Any timer failure drops the timer, so the next check builds a fresh one.
            cancelTimer();
        }
        // Opens a tracking span for the duration log in pauseTimer, even when the timer failed.
        tracking = true;
        lastStartTime = System.currentTimeMillis();
    }

    public final void pauseTimer() {
        // Only an open span is logged. The timer is paused either way, and elapsed is kept.
        if (tracking) {
            tracking = false;
            long currentTs = System.currentTimeMillis();
            long duration = currentTs - lastStartTime;
            AdLog.logDebugMessage(decrypt("BeNpojups"), decrypt("\u609d\u7ba3\u771e\u618a-\u771e\u618a\u7637\ufffd\ufffd>") + duration + decrypt("!tipxUjnf>") + minElapsed);
        }
        try {
            AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("tupqUjnfs"));
            if (timer != null) {
                timer.pause();
            }
        } catch (Exception e) {
            AdLog.logInfo(decrypt("BeNpojups.Ujnfs"), decrypt("tupqUjnfs!") + e.getMessage());
        }
    }

    public final void startTimer() {
        try {
            if (timer != null) return;
            AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("jojuUjnfs!!joju!tubsu"));
            // A new timer starts counting from zero.
            elapsed = 0;
            timer = new CountDownTimer(this.taskTimeout, this.taskPeriod) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick adds one period, whatever the real delay was.
                    ImpressionTracker.this.elapsed += ImpressionTracker.this.taskPeriod;
                    // Impression is re-checked only once minElapsed is reached, the throttled
                    // visibility check passes, and the view is shown and VISIBLE.
                    if (ImpressionTracker.this.elapsed >= ImpressionTracker.this.minElapsed) {
                        if (ImpressionTracker.this.isVisibleEnough()) {
                            if (ImpressionTracker.this.visibility.isShown() && ImpressionTracker.this.visibility.getVisibility() == View.VISIBLE) {
                                ImpressionTracker.this.checkImpression();
                            }
                        }
                    }
                    AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("jojuUjnfs!!poUjdl!\u7670\u6467\u771e\u618a\u6bcd\u7251!>!") + impressed + decrypt("!\ufffd\u7670\u6467\u6769\u8712\u7d8c\ufffd\ufffd\ufffd\u8a4c\u5e6e!>!") + tracking + decrypt("-!\u8d70\u9be2\u7637\ua635!>!") + elapsed);
                }

                @Override
                public void onFinish() {
                    AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("jojuUjnfs!.!poGjojti!\u8d70\u9be2\u9be2\u75b1\u7637\ua635!>!") + elapsed);
                    // On timeout, elapsed restarts from zero.
                    ImpressionTracker.this.elapsed = 0;
                }
            };
        } catch (Exception e) {
            AdLog.logInfo(decrypt("BeNpojups"), decrypt("jojuUjnfs!") + e.getMessage());
        }
    }

    public final void cancelTimer() {
        try {
            AdLog.logDebugMessage(decrypt("BeNpojups.Ujnfs"), decrypt("dbodfmUjnfs"));
            elapsed = 0L;
            if (timer != null) {
                timer.cancel();
                // Nulling the field lets startTimer create a new timer.
                timer = null;
            }
        } catch (Exception e) {
            AdLog.logInfo(decrypt("BeNpojups.Ujnfs"), decrypt("dbodfmUjnfs!") + e.getMessage());
        }

    }


    @Override
    public boolean onPreDraw() {
        // 过滤二次 preDraw 回调
        if (preDrawHandled) {
            // Only the first preDraw is evaluated. Every path returns true, so the draw pass is
            // never cancelled.
            return true;
        }
        preDrawHandled = true;
        boolean visibility = isVisibleEnough() && this.visibility.isShown() && this.visibility.getVisibility() == View.VISIBLE;
        AdLog.logDebugMessage(decrypt("BeNpojups"), decrypt("poQsfEsbx!\u7670\u6467\u6430\u9a02!ttt>!") + visibility + decrypt("!\ua741\u99c2\ua773\u623b\u86c5\u7c15\u5fcc!>!") + visibleRatio);
        if (!visibility) {
            pauseTimer();
        } else {
            checkImpression();
        }
        return true;
    }

}

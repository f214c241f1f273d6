/*
 * Counts down from a total in fixed 1000 ms steps on an Android Handler, reporting each step to a
 * TickListener and calling onFinish once the remainder is no longer positive. State lives in
 * remaining and running, and each tick message schedules the next until the timer is paused,
 * released or finished.
 */
package ad.mobile;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
public final class CountDownTimer {
    /**
     * Milliseconds left; each tick lowers it by one interval, and reset restores it to
     * millisInFuture.
     */
    public long remaining;
    public long millisInFuture;
    private long tickInterval;
    public TickListener listener;
    public boolean running = false;
    public Handler handler;
    private static final int MSG_TICK = 1;

    private static long getRemaining(CountDownTimer t) {
        return t.remaining;
    }

    private static long setRemaining(CountDownTimer t, long remaining) {
        t.remaining = remaining;
        return remaining;
    }

    private static boolean clearRunning(CountDownTimer timer) {
        timer.running = false;
        return false;
    }

    /**
     * 创建
     * @param date2 倒计时总毫秒数
     * @param listen 倒计时回调
     */
    public CountDownTimer(long date2, TickListener listen) {
        millisInFuture = date2;
        tickInterval = 1000;
        listener = listen;
        remaining = date2;
        // The no-argument Handler binds to the Looper of the constructing thread, so every tick
        // and callback runs on that thread. Callbacks here use the captured listen argument, not
        // the listener field.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_TICK) {
                    // Example: 2500 ticks to 1500, 500 and then -500; the next message sees a
                    // value that is not positive and finishes, so onFinish comes one interval
                    // after the last onTick.
                    if (remaining > 0) {
                        remaining = remaining - tickInterval;
                        if (listen != null) listen.onTick(remaining);
                        sendEmptyMessageDelayed(MSG_TICK, tickInterval);
                    } else {
                        running = clearRunning(CountDownTimer.this);
                        if (listen != null) listen.onFinish();
                    }
                }
            }
        };
    }

    /**
     * 重置
     */
    private void reset() {
        pause();
        remaining = millisInFuture;
        if (listener != null) listener.onTick(remaining);
    }

    /**
     * 继续
     */
    private void resume() {
        if (remaining > 0 && !running) {
            running = true;
            handler.sendEmptyMessage(MSG_TICK);
            return;
        }
        if (remaining == 0 && !running && listener != null) {
            listener.onFinish();
        }
    }

    /**
     * 开始
      */
    private void start() {
        if (!running && remaining == millisInFuture) {
            running = true;
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (running) {
            running = false;
            // Removing the pending MSG_TICK stops the chain, because each tick only schedules the
            // one after it.
            handler.removeMessages(MSG_TICK);
        }
    }

    /**
     * 释放
     */
    public void release() {
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 倒计时
     */
    public interface TickListener {
        /**
         * 剩余毫秒数
         * @param millisUntilFinished 毫秒数
         */
        void onTick(long millisUntilFinished);

        /**
         * 结束
         */
        void onFinish();
    }
};

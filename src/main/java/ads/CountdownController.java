/*
 * Drives a per-second countdown display for an exposure period. The constructor builds a timer
 * with two handlers. The tick handler rounds the remaining milliseconds to whole seconds, notifies
 * the tick listener and writes the count into the text view. The finish handler notifies the
 * finish listener. Both listeners are read from the fields at each callback, so they can be
 * swapped after construction.
 */
package ads;

import android.widget.TextView;

public final class CountdownController {
    public final TextView textView;
    public final int totalSeconds;
    public int remainingSeconds;
    public final CountDownTimer timer;
    public TickListener tickListener;
    public FinishListener finishListener;
    public boolean finished = false;

    public CountdownController(TextView textView, int exposureSeconds, FinishListener finishListener, TickListener tickListener) {
        this.textView = textView;
        this.totalSeconds = exposureSeconds;
        this.finishListener = finishListener;
        this.tickListener = tickListener;
        // For exposureSeconds 5 the timer is built with 5300 and a step of 300; the product is int
        // arithmetic, so a very large second count would overflow.
        this.timer = new CountDownTimer(exposureSeconds * 1000 + 300, 300L) {
            @Override
            public final void onTick(final long n) {
                // Rounds to the nearest second: n 4700 gives 5, n 4400 gives 4, n 400 gives 0.
                CountdownController.this.remainingSeconds = Math.round(n / 1000.0f);
                AdLog.logDebugMessage(StringDecoder.decrypt("DpvouEpxoDpnqpofou"), new StringBuilder(StringDecoder.decrypt("poUjdl;!njmmjtVoujmGjojtife!>!")).append(n).toString());
                TickListener listener = CountdownController.this.tickListener;
                if (listener != null) {
                    listener.onTick();
                }
                // Clamps to 1 so the view shows 1 rather than 0 on the last ticks; for example, n
                // 400 rounds to 0 and is displayed as 1.
                if (CountdownController.this.remainingSeconds <= 0) {
                    CountdownController.this.remainingSeconds = 1;
                }
                int seconds = CountdownController.this.remainingSeconds;
                TextView view = CountdownController.this.textView;
                if (view != null && seconds > 0) {
                    view.setText(String.valueOf(seconds));
                }
            }

            @Override
            public final void onFinish() {
                AdLog.logDebugMessage(StringDecoder.decrypt("DpvouEpxoDpnqpofou"), StringDecoder.decrypt("poGjojti/"));
                FinishListener listener = CountdownController.this.finishListener;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    /**
     * Delegates to the timer's pause(); the finish listener is not called from here.
     */
    public final void cancel() {
        if (this.timer != null) {
            this.timer.pause();
        }
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface TickListener {
        void onTick();
    }
}

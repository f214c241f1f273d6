/*
 * Counts down to a deadline on a Handler, calling onTick once per interval and onFinish when time
 * runs out, with pause, resume and cancel. State is an int: 0 new, 1 running, 2 paused, 3
 * cancelled, 4 finished. start acts only from 0, pause only from 1 and resume only from 2. start,
 * pause, resume, cancel and the handler all lock the timer object, so state changes and tick
 * scheduling don't interleave. Times come from elapsedRealtime, so changes to the wall clock don't
 * move the deadline.
 */
package ads;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    public final long countDownInterval;
    public long endTimeMillis;
    public final long millisInFuture;
    public long millisRemaining;
    public volatile int state = 0;
    /**
     * Each message 1 is one tick; a cancelled or paused timer drops it without scheduling another,
     * which ends the tick chain.
     */
    public final Handler tickHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            synchronized (CountDownTimer.this) {
                if (CountDownTimer.this.state != 3) {
                    if (CountDownTimer.this.state == 2) {
                        return;
                    }
                    long millisLeft = CountDownTimer.this.endTimeMillis - SystemClock.elapsedRealtime();
                    long delay = 0L;
                    if (millisLeft <= 0) {
                        CountDownTimer.this.finish();
                    } else {
                        long tickStart = SystemClock.elapsedRealtime();
                        CountDownTimer.this.onTick(millisLeft);
                        long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                        long interval = CountDownTimer.this.countDownInterval;
                        // Near the end, the next message is timed for the deadline minus the time
                        // onTick took: 300 ms left and a 20 ms tick give a 280 ms delay. A
                        // negative result leaves the delay at 0, so the next message finds no time
                        // left and finishes.
                        if (millisLeft < interval) {
                            long untilEnd = millisLeft - tickDuration;
                            if (untilEnd >= 0L) {
                                delay = untilEnd;
                            }
                        } else {
                            // skip whole intervals that elapsed while onTick was running
                            for (delay = interval - tickDuration; delay < 0L; delay += CountDownTimer.this.countDownInterval) {
                            }
                        }
                        // With a 1000 ms interval and an onTick that took 2500 ms, the loop goes
                        // -1500, -500, 500, so the next tick falls on the next interval boundary.
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.state = 3;
        this.tickHandler.removeMessages(1);
        AdLog.logDebugMessage(StringDecoder.decrypt("nzUjnfs!dbodfm;"), this.millisRemaining + "");
    }

    public final synchronized void pause() {
        if (this.state == 1) {
            this.state = 2;
            // The remaining time is saved so that resume can rebuild the deadline from it rather
            // than from the original length.
            this.millisRemaining = this.endTimeMillis - SystemClock.elapsedRealtime();
            this.tickHandler.removeMessages(1);
            AdLog.logDebugMessage(StringDecoder.decrypt("DpvouEpxoUjnfs"), StringDecoder.decrypt("nzUjnfs!qbvtf;") + this.millisRemaining);
        }
    }

    public final synchronized CountDownTimer resume() {
        if (this.state == 2) {
            this.state = 1;
            if (this.millisRemaining <= 0) {
                finish();
                return this;
            }
            // The deadline is reset from now, so time spent paused is not counted.
            this.endTimeMillis = SystemClock.elapsedRealtime() + this.millisRemaining;
            Handler handler = this.tickHandler;
            handler.sendMessage(handler.obtainMessage(1));
            AdLog.logDebugMessage(StringDecoder.decrypt("nzUjnfs!sftvnf;"), this.endTimeMillis + "");
        }
        return this;
    }

    public final synchronized CountDownTimer start() {
        if (this.state == 0) {
            this.state = 1;
            if (this.millisInFuture <= 0) {
                finish();
                return this;
            }
            this.endTimeMillis = SystemClock.elapsedRealtime() + this.millisInFuture;
            Handler handler = this.tickHandler;
            handler.sendMessage(handler.obtainMessage(1));
            AdLog.logDebugMessage(StringDecoder.decrypt("nzUjnfs!tubsu;"), this.endTimeMillis + "");
        }
        return this;
    }

    /**
     * Not synchronized itself; here it is reached from start, resume and the handler, all holding
     * the lock, so onFinish runs under that lock.
     */
    public final void finish() {
        this.state = 4;
        onFinish();
    }
}

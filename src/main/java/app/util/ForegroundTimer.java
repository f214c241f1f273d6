/*
 * Holds the foreground timing state that ActivityDurationTracker updates: a running total, the
 * last measurement time and per-activity resume times, all in milliseconds.
 */
package app.util;

import android.app.Application;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class ForegroundTimer {
    public Application application;
    public long totalTime = 0;
    public long lastTime = now();
    public final Map resumeTimes = new HashMap();

    public static long now() {
        return SystemClock.elapsedRealtimeNanos() / 1000000;
    }

    public interface Callback {
    }
}

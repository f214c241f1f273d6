/*
 * Measures how long each activity stays resumed and reports each span when the activity pauses.
 * onActivityResumed stores a start time in the shared ForegroundTimer, keyed by the activity's
 * hash code. onActivityPaused turns that time into a duration, adds it to the timer's running
 * total, and hands it to an ErrorReporter tagged with stage 9. The per-activity path depends on a
 * resume being seen before the pause, so the tracker must be registered before activities start
 * resuming.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.json.JSONObject;

import report.ErrorReporter;
import report.ForegroundCallback;

import ads.ui.ExceptionFormatter;
import ads.ui.StringBuilderFactory;

public class ActivityDurationTracker implements Application.ActivityLifecycleCallbacks {
    public final ForegroundTimer.Callback listener;
    public final ForegroundTimer timer;

    public ActivityDurationTracker(ForegroundTimer foregroundTimer, ForegroundTimer.Callback callback) {
        this.timer = foregroundTimer;
        this.listener = callback;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        long duration;
        // Keys are boxed Integer hash codes, the same as the put in onActivityResumed, so two
        // activities with equal hash codes would share one entry.
        int hashCode = activity.hashCode();
        Long resumedAt = (Long) this.timer.resumeTimes.get(hashCode);
        // Without a recorded resume, measure from the last pause instead.
        if (resumedAt == null) {
            duration = ForegroundTimer.now() - this.timer.lastTime;
            ForegroundTimer foregroundTimer = this.timer;
            foregroundTimer.totalTime += duration;
            // Resetting lastTime here means the next unmatched pause measures from this point. For
            // example, with lastTime 1000 and now 1500, the duration is 500, the total grows by
            // 500, and lastTime becomes 1500.
            foregroundTimer.lastTime = ForegroundTimer.now();
        } else {
            long now = ForegroundTimer.now() - resumedAt.longValue();
            ForegroundTimer foregroundTimer = this.timer;
            foregroundTimer.totalTime += now;
            // Removing the start time means a second pause with no resume in between takes the
            // lastTime path.
            foregroundTimer.resumeTimes.remove(Integer.valueOf(hashCode));
            duration = now;
        }
        ((ForegroundCallback) this.listener).getClass();
        ErrorReporter reporter = new ErrorReporter();
        // setup receives the current wall-clock milliseconds and the duration in milliseconds,
        // both as strings.
        reporter.setup(0, 0, String.valueOf(System.currentTimeMillis()), duration + "", null);
        try {
            // extraJson is created on demand so that the stage tag always has an object to go
            // into.
            if (reporter.extraJson == null) {
                reporter.extraJson = new JSONObject();
            }
            reporter.extraJson.put("stage", 9);
            JSONObject stageJson = new JSONObject();
            // The filled report is serialized into a fresh object, and its text is stored in
            // params before submission.
            reporter.fillJson(stageJson, null);
            reporter.params.put("", stageJson.toString());
        } catch (Exception e) {
            // A failure while building the JSON is reported on its own and does not stop the
            // submit below.
            new ErrorReporter().reportError(0, 0, "004", ExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("SAAllianceAdConsoleMessageManager 015: ")), e);
        }
        try {
            reporter.submit();
        } catch (Exception e) {
            // Submit failures are reported the same way, with a separate message number.
            new ErrorReporter().reportError(0, 0, "004", ExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("SAAllianceAdConsoleMessageManager 016: ")), e);
        }
        int value = AdConstants.value;
        long total = this.timer.totalTime;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // This overwrites any earlier start for the same activity, so only the latest resume
        // counts.
        this.timer.resumeTimes.put(activity.hashCode(), ForegroundTimer.now());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}

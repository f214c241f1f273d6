/*
 * Turns progress values, sent in a message's what field, into state changes on the reward video
 * activity. It marks the video as playing, forwards only changed values to the progress listener,
 * and at 100 tells the shared controller that the video finished.
 */
package ads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;

import controller.BaseAdController;
import widget.ProgressWidget;

/**
 * A {@link android.os.Handler} that handles progress messages (1 to 100) for {@link NMRewardVideoActivity}.
 */
public class RewardVideoHandler extends Handler {
    public final NMRewardVideoActivity activity;

    public RewardVideoHandler(NMRewardVideoActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int progress = msg.what;
        // Values outside 1 to 100, such as 0 or 101, are dropped before any state changes.
        if ((progress <= 0) || (progress > 100)) {
            return;
        }
        // The playing state is refreshed before the duplicate check, so a repeated value still
        // marks playback as running.
        if (!activity.paused) {
            activity.playState = 1;
            NMRewardVideoActivity.updatePlayingState(activity, true);
        }
        // For example, two messages of 40 in a row: the second one updates the play state but does
        // not reach the listener.
        if (progress == activity.lastProgress) return;

        activity.lastProgress = progress;
        ProgressWidget.ProgressListener l = activity.progressListener;
        if (l != null) l.onProgress(progress);

        // Because repeats return early, consecutive 100s give one completion call; a 100 that
        // follows a lower value fires it again.
        if (progress == 100) {
            activity.playState = 2;
            BaseAdController ctrl = NMRewardVideoActivity.adController;
            if (ctrl != null) ctrl.onVideoComplete();
        }
    }
}

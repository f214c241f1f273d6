/*
 * Forwards video play-state changes to the shared ad controller as resume or pause calls. Each
 * call passes two empty strings and the controller's own adInfo.
 */
package ads.ui;

import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;
import com.seldenix.ssp.ad.video.VideoController;

import controller.BaseAdController;

public class VideoPlaybackListener implements VideoController.PlayStateListener {
    public VideoPlaybackListener(NMRewardVideoActivity activity) {
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        BaseAdController ctrl = NMRewardVideoActivity.adController;
        // Nothing is sent while no controller is set.
        if (ctrl != null) {
            if (isPlaying) ctrl.onVideoResume("", "", ctrl.adInfo);
            else ctrl.onVideoPause("", "", ctrl.adInfo);
        }
    }
}

/*
 * Forwards play-state changes of the ad's video to the ad's reporting: becoming active reports a
 * resume, otherwise a pause, each with two empty strings and the ad's current adData.
 */
package ad.interstitial.view;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;
import com.seldenix.ssp.ad.video.VideoController;

public class VideoStateListener implements VideoController.PlayStateListener {

    public final InterstitialAdImpl ad;

    public VideoStateListener(InterstitialAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoPlayChanged(boolean isActive) {
        if (isActive) {
            this.ad.reportVideoResume("", "", this.ad.adData);
        } else {
            this.ad.reportVideoPause("", "", this.ad.adData);
        }
    }
}

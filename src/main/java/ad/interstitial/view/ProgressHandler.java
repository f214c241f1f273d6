/*
 * Handler on the given looper that reads a download percentage from each message's what field and
 * turns it into ad state updates and listener callbacks.
 */
package ad.interstitial.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;

public class ProgressHandler extends Handler {

    public final InterstitialAdImpl ad;

    public ProgressHandler(InterstitialAdImpl ad, Looper looper) {
        super(looper);
        this.ad = ad;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only values 1 to 100 count, and a value equal to lastProgress is dropped; for example,
        // 40, 40, 100 fires onProgress twice and completion once.
        if (msg.what > 0 && msg.what <= 100) {
            // The first in-range message that arrives while downloadState is 1 marks the download
            // as started.
            if (!ad.downloadStarted && ad.downloadState == 1) {
                InterstitialAdImpl.updateDownloadStarted(ad, true);
            }

            if (msg.what != ad.lastProgress) {
                ad.lastProgress = msg.what;
                if (ad.progressListener != null) {
                    ad.progressListener.onProgress(msg.what);
                }
                if (msg.what == 100) {
                    ad.downloadState = 2;
                    ad.onDownloadComplete();
                }
            }
        }
    }
}

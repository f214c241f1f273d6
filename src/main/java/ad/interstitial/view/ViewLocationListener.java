/*
 * Records where a view sits in its window and when it was laid out, storing both as strings on the
 * shared InterstitialAdImpl on each global layout pass.
 */
package ad.interstitial.view;

import android.view.View;
import android.view.ViewTreeObserver;

import app.util.AdConstants;

import ads.ui.StringAppender;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;

public class ViewLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InterstitialAdImpl ad;
    public final View view;

    public ViewLocationListener(InterstitialAdImpl interstitialAdImpl, View view) {
        this.ad = interstitialAdImpl;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // The listener is not removed here, so every later layout pass overwrites the position and
        // time. Seconds come from truncating milliseconds, for example 5,250 ms gives 5.
        int[] location = new int[2];
        this.view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        this.ad.viewX = StringAppender.appendIndex("", x);
        this.ad.viewY = StringAppender.appendIndex("", y);
        long currentTimeMillis = System.currentTimeMillis();
        this.ad.showTimeMillis = "" + currentTimeMillis;
        this.ad.showTimeSeconds = String.valueOf((int) (currentTimeMillis / 1000L));
        String positionX = this.ad.viewX;
        int level = AdConstants.logLevel;
    }
}

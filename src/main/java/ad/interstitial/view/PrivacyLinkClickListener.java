/*
 * Handles taps on an interstitial ad's permission, privacy and app-introduction links by opening
 * the matching URL from the ad's app info through InterstitialAdImpl.openUrl.
 */
package ad.interstitial.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.util.AdConstants;

import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;

import ui.MediaLoader;

public class PrivacyLinkClickListener implements MediaLoader.LinkClickListener {

    public final InterstitialAdImpl ad;

    public PrivacyLinkClickListener(InterstitialAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void onPermissionClick(View view) {
        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        // The URL is read from appInfo at click time, so it reflects whatever app info the ad
        // holds then.
        InterstitialAdImpl.openUrl(this.ad, this.ad.appInfo.getPermissionUrl());
        int status = AdConstants.status;
    }

    @Override
    public void onPrivacyClick(View view) {
        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        InterstitialAdImpl.openUrl(this.ad, this.ad.appInfo.getPrivacyUrl());
        int status = AdConstants.status;
    }

    @Override
    public void onAppIntroClick(View view) {
        ((TextView) view).setHighlightColor(Color.TRANSPARENT);
        InterstitialAdImpl.openUrl(this.ad, this.ad.appInfo.getAppIntro());
        int status = AdConstants.status;
    }
}

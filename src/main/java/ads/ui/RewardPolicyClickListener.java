/*
 * Handles taps on the permission, privacy and app-intro links of the reward video activity by
 * opening the matching value from the activity's ad data. Each handler first casts the tapped view
 * to TextView, so any other view type throws ClassCastException.
 */
package ads.ui;

import android.view.View;
import android.widget.TextView;

import app.util.AdConstants;

import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;

import widget.MediaLoader;

public class RewardPolicyClickListener implements MediaLoader.LinkClickListener {

    public final NMRewardVideoActivity activity;

    public RewardPolicyClickListener(NMRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionClick(View view) {
        ((TextView) view).setHighlightColor(0);
        // Highlight color 0 is transparent, so the tapped link is not left shaded after the click.
        NMRewardVideoActivity.openUrl(activity, activity.adData.getPermissionUrl());
        int level = AdConstants.logLevel;
    }

    @Override
    public void onPrivacyClick(View view) {
        ((TextView) view).setHighlightColor(0);
        NMRewardVideoActivity.openUrl(activity, activity.adData.getPrivacyUrl());
        int level = AdConstants.logLevel;
    }

    @Override
    public void onIntroClick(View view) {
        ((TextView) view).setHighlightColor(0);
        // The app-intro value is opened as a URL in the same way as the two policy links.
        NMRewardVideoActivity.openUrl(activity, activity.adData.getAppIntro());
        int level = AdConstants.logLevel;
    }
}

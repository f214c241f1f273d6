/*
 * Shows a loaded ad icon, with rounded corners, in the icon views of the reward video activity. A
 * failed load leaves the views as they were.
 */
package ads.ui;

import android.graphics.Bitmap;

import app.util.AdConstants;

import com.seldenix.ssp.ad.activity.NMRewardVideoActivity;

import loader.ImageLoader;

public class AdImageLoadCallback implements ImageLoader.ImageLoadListener {

    public final NMRewardVideoActivity activity;

    public AdImageLoadCallback(NMRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        if (activity.iconView != null) {
            // Each view gets its own rounded copy made with the same arguments 80, 80 and 16. Only
            // iconView is null-checked, so the banner and end-card views must exist whenever it
            // does.
            activity.iconView.setImageBitmap(NMRewardVideoActivity.createRoundedBitmap(bitmap, 80, 80, 16));
            activity.bannerIconView.setImageBitmap(NMRewardVideoActivity.createRoundedBitmap(bitmap, 80, 80, 16));
            activity.endCardIconView.setImageBitmap(NMRewardVideoActivity.createRoundedBitmap(bitmap, 80, 80, 16));
        }
    }

    @Override
    public void onFailed(String url, Exception e) {
        int level = AdConstants.logLevel;
    }
}

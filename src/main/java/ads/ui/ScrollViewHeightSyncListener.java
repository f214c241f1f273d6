/*
 * Makes a scroll view exactly as tall as its inner layout after the next global layout, then stops
 * listening.
 */
package ads.ui;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.seldenix.ssp.ad.activity.AppInfoViewActivity;

public class ScrollViewHeightSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollView scrollView;
    public final LinearLayout layout;

    public ScrollViewHeightSyncListener(AppInfoViewActivity appInfoViewActivity, ScrollView scrollView, LinearLayout layout) {
        this.scrollView = scrollView;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before resizing keeps the resize's own layout pass from
        // re-triggering it.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollView.getLayoutParams().height = layout.getHeight();
        scrollView.requestLayout();
    }
}

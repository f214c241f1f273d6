/*
 * Holds whether an ad view should be visible and the FrameLayout layout params to place it with;
 * the fields are public, so callers read and write them directly.
 */
package ad.mobile;

import android.widget.FrameLayout;

public final class AdViewState {
    public boolean visible;
    public FrameLayout.LayoutParams layoutParams;

    private void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    private boolean isVisible() {
        return this.visible;
    }
}

package ads;

import android.graphics.Rect;

/**
 * Mirrors the View methods the tracker reads, plus getVisibleRatio.
 */
public interface ViewState {
    boolean isShown();

    boolean getGlobalVisibleRect(Rect rect);

    int getHeight();

    int getWidth();

    int getVisibility();

    float getVisibleRatio();
}

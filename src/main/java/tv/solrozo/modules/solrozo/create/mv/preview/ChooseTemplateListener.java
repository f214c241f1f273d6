package tv.solrozo.modules.solrozo.create.mv.preview;

import android.graphics.Rect;

public interface ChooseTemplateListener {

    void onPlaybackToggled(boolean playing);

    /**
     * Unlike the other callbacks, this one returns a boolean. left and top are passed as ints
     * together with the segment index.
     */
    boolean onSegmentTouched(MVEditSegmentMaterialFragment fragment, int left, int top, int index);

    void onSegmentSelected(MVEditSegmentMaterialFragment fragment, int index);

    void onSegmentMoved(MVEditSegmentMaterialFragment fragment, int fromIndex, int toIndex);

    void onPreviewBoundsChanged(Rect bounds);

    void onTextModeChanged(MVEditSegmentMaterialFragment fragment, AutoFillTextMode mode, int verifyCode);
}

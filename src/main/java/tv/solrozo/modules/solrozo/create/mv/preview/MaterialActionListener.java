package tv.solrozo.modules.solrozo.create.mv.preview;

import android.graphics.Rect;

public interface MaterialActionListener {

    /**
     * Unlike the other callbacks, this one returns a boolean: whether the move of a material inside
     * the segment was accepted.
     */
    boolean onMaterialMoved(MVEditSegmentMaterialFragment fragment, int segmentIndex, int fromIndex, int toIndex);

    /**
     * The material at position was removed from the segment.
     */
    void onMaterialDeleted(MVEditSegmentMaterialFragment fragment, int segmentIndex, int position);

    void onSegmentSelected(MVEditSegmentMaterialFragment fragment, int index);

    void setSingleSentenceMode(boolean singleSentenceMode);

    void onAutoFillRectChanged(Rect bounds);

    void onAutoFill(MVEditSegmentMaterialFragment fragment, AutoFillTextMode mode, int segmentIndex);
}

/*
 * Callbacks from an MVEditSegmentMaterialFragment: a drag step with from and to positions and a
 * state that returns a boolean, a removal and a move by position, and a text mode change at a
 * position; bounds and enabled changes arrive without the fragment.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

import android.graphics.Rect;

public interface MVEditSegmentMaterialListener {

    boolean onDragMoved(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment, final int fromPosition, final int toPosition, final int state);
    void onRemoved(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment, int pos);
    void onMoved(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment, int fromPosition, int toPosition);
    void onBoundsChanged( Rect bounds);
    void onTextModeChanged(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment, AutoFillTextMode mode, int pos);
    void onEnabledChanged(boolean b);
}

package tv.solrozo.modules.solrozo.create.mv.utils;

/**
 * Drag events from the segment drag callback; moveMaterial returns whether the move is accepted.
 */
public interface SegmentDragListener {
    boolean isDragEnabled();
    boolean isPositionWithinFiles(EditSegmentMaterialDragCallback dragCallback, final int position);
    boolean moveMaterial(EditSegmentMaterialDragCallback dragCallback, final int fromPosition, final int toPosition);
    void onDragFinished(EditSegmentMaterialDragCallback dragCallback);
}

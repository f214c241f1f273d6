package tv.solrozo.modules.solrozo.create.mv.utils;

/**
 * Drag events from the segment drag callback; start and over return whether the drag is handled.
 */
public interface SegmentDragListener {
    boolean onDragOver(EditSegmentMaterialDragCallback editSegmentMaterialDragCallback, final int index,final int x);
    boolean onDragStart(EditSegmentMaterialDragCallback editSegmentMaterialDragCallback, final int x);
    void onDragEnd(EditSegmentMaterialDragCallback editSegmentMaterialDragCallback);
}

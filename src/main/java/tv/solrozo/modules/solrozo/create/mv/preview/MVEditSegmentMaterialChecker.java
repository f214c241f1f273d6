/*
 * Two yes-or-no questions about a segment material fragment: whether it is selectable and whether
 * it is locked.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

public interface MVEditSegmentMaterialChecker {
    boolean isSelectable(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment);
    boolean isLocked(MVEditSegmentMaterialFragment mvEditSegmentMaterialFragment);
}

package tv.solrozo.modules.solrozo.create.mv.view;

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig;

/**
 * The adapter asks canAddMaterial before its add cell opens the material picker, and reports taps on
 * the add cell, on a material and on a material's remove button (the last two with the item position).
 */
public interface MVSegmentAdapterListener {
    boolean canAddMaterial(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, final MVUserSegmentConfig segment);
    void onAddMaterialClicked(MVSegmentMaterialAdapter mvSegmentMaterialAdapter);
    void onItemClicked(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, final MVUserSegmentConfig segment, int pos);
    void onRemoveClicked(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, MVUserSegmentConfig segmentConfig, int pos);
}

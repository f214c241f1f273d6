package tv.solrozo.modules.solrozo.create.mv.view;

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig;

/**
 * The adapter asks canSwap before swapping a segment and reports updates, clicks and long clicks
 * with the item position.
 */
public interface MVSegmentAdapterListener {
    boolean canSwap(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, final MVUserSegmentConfig segment);
    void onAdapterUpdated(MVSegmentMaterialAdapter mvSegmentMaterialAdapter);
    void onItemClicked(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, final MVUserSegmentConfig segment, int pos);
    void onItemLongClicked(MVSegmentMaterialAdapter mvSegmentMaterialAdapter, MVUserSegmentConfig segmentConfig, int pos);
}

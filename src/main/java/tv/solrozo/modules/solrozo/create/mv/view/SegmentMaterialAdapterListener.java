/*
 * Callbacks from MVSegmentMaterialAdapter when segments are removed, moved or changed, or
 * long-clicked; each receives the adapter itself.
 */
package tv.solrozo.modules.solrozo.create.mv.view;

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig;

public interface SegmentMaterialAdapterListener {

    void onSegmentRemoved(MVSegmentMaterialAdapter adapter, MVUserSegmentConfig removed, int position);

    void onSegmentMoved(MVSegmentMaterialAdapter adapter, MVUserSegmentConfig moved, int position);

    void onSegmentsChanged(MVSegmentMaterialAdapter adapter);

    /**
     * The only callback here that returns a value.
     */
    boolean onSegmentLongClick(MVSegmentMaterialAdapter adapter, MVUserSegmentConfig config);

}

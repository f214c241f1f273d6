/*
 * Immutable event pairing a changed flag with a RewritePlan; only plan has a getter, changed is a
 * field.
 */
package tv.solrozo.modules.solrozo.create.gallery;

import tv.solrozo.base.model.RewritePlan;

public final class GalleryLyricEvent {
    public final boolean changed;
    public final RewritePlan plan;

    public GalleryLyricEvent(boolean changed, RewritePlan plan) {
        this.changed = changed;
        this.plan = plan;
    }

    public final RewritePlan getPlan() {
        return plan;
    }
}

/*
 * Event posted on the default EventBus after a segment's score is set from a fetched result.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

internal class ScoreChangedEvent(
    val mvDraftScopedData: MVDraftScopedData,
    val segmentIndex: Int,
    val updateDraft: Boolean,
)

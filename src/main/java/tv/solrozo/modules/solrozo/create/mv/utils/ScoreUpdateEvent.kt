/*
 * Carries the draft data and segment index whose score changed, along with the updateDraft flag
 * passed through from ScoreUpdateCallback.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData

class ScoreUpdateEvent(
    val mvDraftScopedData: MVDraftScopedData,
    val segmentIndex: Int,
    val updateDraft: Boolean,
)

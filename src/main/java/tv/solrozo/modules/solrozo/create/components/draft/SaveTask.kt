/*
 * Bundles a draft to save with an optional index range, a fraction and a Double callback.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.modules.solrozo.create.components.draft.model.BaseDraft

class SaveTask(
    val draft: BaseDraft,
    val startIndex: Int?,
    val endIndex: Int?,
    val fraction: Double,
    val callback: (Double) -> Unit,
)

/*
 * Serializable list of auto-fill segment files that converts into a single MVConfigSegment.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSegment

@Serializable
class AutoFillResponse (
    val list : List<AutoFillAllResponseSegmentFile>
): BaseModel() {
    fun toMVConfigSegment(): MVConfigSegment {
        // Keeps file order; the score is always fixed at -1.0.
        return MVConfigSegment(files = list.map { it.toMVConfigSegmentFile() }, score = -1.0)
    }
}

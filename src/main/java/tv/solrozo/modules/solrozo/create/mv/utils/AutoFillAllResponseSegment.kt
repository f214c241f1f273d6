/*
 * Serializable segment of scenes with a score and optional duration, convertible into an
 * MVConfigSegment.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigSegment

@Serializable
class AutoFillAllResponseSegment(
    val scenes: List<AutoFillAllResponseSegmentFile>,
    val score: Double,
    val duration: Double? = null
): BaseModel() {
    fun toMVConfigSegment(): MVConfigSegment {
        // map keeps scene order, and an empty scene list gives an empty files list.
        val scenes = this.scenes.map { scene -> scene.toMVConfigSegmentFile() }
        return MVConfigSegment(files = scenes, score = score)
    }
}

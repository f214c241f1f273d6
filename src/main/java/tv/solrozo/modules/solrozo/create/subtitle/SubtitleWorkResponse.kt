/*
 * Carries the list of a subtitle work response as FaceWork items, read through
 * kotlinx.serialization.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.face.FaceWork

@Serializable
class SubtitleWorkResponse(val list: List<FaceWork>): BaseModel() {
}

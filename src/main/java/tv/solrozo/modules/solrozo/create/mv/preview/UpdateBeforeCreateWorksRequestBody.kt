/*
 * Describes a draft, its duration, source and optional song range for serialization.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Nullable fields are optional, and the property names serve directly as the serialized keys.
 */
@Serializable
class UpdateBeforeCreateWorksRequestBody(
    val draft_id: Int,
    val config_path: String,
    val draft_type: Int,
    val same_id: Int?,
    val subject_id: Int?,
    val duration: Double,
    val source: Int,
    val song_id: Int?,
    val song_start: Int?,
    val song_duration: Int?,
    val edit_work_id: Int?,
    val draft_logo: String

) : BaseModel() {

}

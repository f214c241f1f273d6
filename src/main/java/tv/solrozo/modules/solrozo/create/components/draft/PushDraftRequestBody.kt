/*
 * Holds the draft fields sent in a push request, serialized by kotlinx.serialization with the
 * snake_case property names as keys.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Nullable fields have no defaults, so callers must pass null explicitly; only is_album may be
 * omitted, and it then defaults to false.
 */
@Serializable
class PushDraftRequestBody (
    val config_path: String,
    val draft_type: Int,
    val same_id: Int?,
    val subject_id: Int?,
    val duration: Double,
    val uuid: String,
    val draft_title: String,
    val draft_logo: String,
    val source: Int,
    val song_id: Int?,
    val song_start: Int?,
    val song_duration: Int?,
    val edit_work_id: Int?,
    var is_album: Boolean? =false
):BaseModel()

/*
 * Serializable model of scene media details for a draft; kotlinx.serialization uses property names
 * as field names by default, so these snake_case names become the keys.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Only scene_id and the last three md5 fields may be null; every other field must be given.
 */
@Serializable
class PushSceneRequestBody(
    val draft_id: Int,
    val type: Int,
    val source: Int,
    val scene_id: Int?,
    val photo_md5: String,
    val width: Int,
    val height: Int,
    val duration: Double,
    val path: String,
    val logo_path: String,
    val size: Long,
    val hd: Boolean,
    val tail_md5: String?,
    val compress_md5: String?,
    val compress_tail_md5: String?
) : BaseModel()

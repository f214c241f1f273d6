/*
 * Serializable work record; FaceWorkAdapter displays its name, upload_time and logo_url.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * No property has a default, so decoding fails if any key is missing; the snake_case names are
 * used as the keys exactly as written.
 */
@Serializable
class FaceWork(
    val id: Int,
    val name: String,
    val user_id: Int,
    val logo_path: String,
    val logo_url: String,
    val play: String,
    val origin_play: String,
    val path: String,
    val is_record: Boolean,
    val md5: String,
    val duration: Double,
    val width: Int,
    val height: Int,
    val upload_time: Long,
    val type: Int,
    val astrict: Int,
    val score: Int,
    val choicest: Boolean,
    val like: Boolean,
    val is_delete: Boolean,
    val is_hide: Boolean,
    val is_top: Boolean,
    val is_activity_work: Boolean,
    val definition_text: String
) : BaseModel()

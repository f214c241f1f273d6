/*
 * Holds one draft record read by kotlinx.serialization; with no renaming, each property name is
 * the exact serialized key, mixing snake_case and camelCase.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Only subject_id and equally may be absent when decoding, defaulting to null and 0; allow_sing
 * alone stays mutable afterwards.
 */
@Serializable
class DraftConfigInfo(
    val id: Int,
    val user_id: Int,
    val config_path: String,
    val create_time: Long,
    val draft_up_time: Long,
    val status: Int,
    val work_id: Int,
    val draft_type: Int,
    val draft_title: String,
    val same_id: Int,
    val draft_logo: String,
    val duration: Double,
    val uuid: String,
    val user_name: String,
    val userScene: Boolean,
    val publicScene: Boolean,
    val subject_id: Int? = null,
    var allow_sing: Boolean,
    val equally: Int = 0
) : BaseModel()

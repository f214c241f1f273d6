package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Property names match the snake_case JSON keys, so renaming a property changes the serialized
 * key. Every field lacks a default, so decoding fails when any key is missing.
 */
@Serializable
class GetLikeMessageListResponseItem(
    val id: Int,
    val user_id: Int,
    val scene_id: Int,
    val like_time: Long,
    val status: Int,
    val receive_id: Int,
    val scene_path: String,
    val user_image: String,
    val user_name: String,
    val scene_type: Int,
) : BaseModel()

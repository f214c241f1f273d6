/*
 * One comment message record with user, scene and time fields, decoded through
 * kotlinx.serialization.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The serialized keys are the snake_case property names as written, and no property has a default,
 * so every key must be present to decode.
 */
@Serializable
class GetCommentMessageListResponseItem(
    val id: Int,
    val user_id: Int,
    val scene_id: Int,
    val comment_text: String,
    val comment_time: Long,
    val status: Int,
    val receive_id: Int,
    val scene_path: String,
    val user_image: String,
    val user_name: String,
    val scene_type: Int
): BaseModel()

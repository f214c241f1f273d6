/*
 * Holds one serializable comment with its author, scene, reply and like data; through construction
 * it may hold a whole CommentResponse nested inside it.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Fields with defaults may be left out of the input, while the others are required; like and
 * like_amount are var, so they can change after decoding.
 */
@Serializable
class CommentResponseItem(
    val id: Int,
    val comment_id: Int? = null,
    val scene_id: Int,
    val user_id: Int,
    val comment_text: String,
    val comment_time: Long,
    val receive_id: Int,
    val scene_path: String,
    val scene_type: Int,
    val user_image: String,
    val user_name: String,
    val sex: Int,
    val can_delete: Boolean,
    var like_amount: Int,
    var like: Boolean,
    val is_reply: Boolean,
    val receive_user_name: String = "",
    val is_vip: Boolean = false, // 是否为vip
    val construction: CommentResponse? = null,
) : BaseModel()

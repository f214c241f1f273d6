/*
 * Serializable request body with comment text, an integer type, scene_id and scene_type;
 * comment_id defaults to null.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentRequestBody(
    val type: Int,
    val scene_id: Int,
    val scene_type: Int,
    val comment: String,
    val comment_id: Int? = null,
) : BaseModel()

/*
 * Serializable payload pairing a comment id with a comment_type, such as CommentItem's 1 or 2.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentLikeQueries(
    val id: Int,
    val comment_type: Int,
) : BaseModel()

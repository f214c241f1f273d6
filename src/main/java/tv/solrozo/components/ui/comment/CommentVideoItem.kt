/*
 * Serializable model holding an item id, a comment count and a user id.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentVideoItem(
    val id: Int,
    val commentCount: Int,
    val userId: Int
): BaseModel()

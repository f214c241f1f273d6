/*
 * Serializable request body naming a comment by its id and integer comment_type.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentDeleteRequestBody(
    val id: Int,
    val comment_type: Int,
) : BaseModel()

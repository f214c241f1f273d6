/*
 * Serializable response that carries only a single boolean state for a comment like.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentLikeResponse(
    val state: Boolean
) : BaseModel()

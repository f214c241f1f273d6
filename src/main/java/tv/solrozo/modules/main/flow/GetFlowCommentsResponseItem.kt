/*
 * One comment. CommentAnimator hides the avatar when user_image is empty.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFlowCommentsResponseItem(
    val comment_text: String,
    val user_image: String,
) : BaseModel()

/*
 * Serializable page of comments: a list of items plus an optional seq string, null when absent.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentResponse(
    val list: List<CommentResponseItem>,
    val seq: String? = null
) : BaseModel()

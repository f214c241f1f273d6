/*
 * Serializable response holding a single integer field named comment_amount.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentDeleteResponse(
    val comment_amount: Int,
) : BaseModel()

package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Query of the next page of replies: seq is the paging cursor the previous page returned.
 */
@Serializable
class CommentTwoRequestQueries(val seq: String) : BaseModel()

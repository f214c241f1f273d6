/*
 * Carries an integer id and comment text as a kotlinx-serializable BaseModel.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentTwoReplyQueries(val id: Int, val comment: String) : BaseModel()

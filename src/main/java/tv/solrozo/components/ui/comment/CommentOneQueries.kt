/*
 * Serializable query made of a scene id and type, plus a nullable seq.
 */
package tv.solrozo.components.ui.comment

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommentOneQueries(
    val scene_id: Int,
    val scene_type: Int,
    val seq: String?
) : BaseModel()

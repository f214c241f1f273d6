/*
 * Reply holding only a required task_id, so decoding fails without it.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TaskIdResponse(
    val task_id: String
) : BaseModel()

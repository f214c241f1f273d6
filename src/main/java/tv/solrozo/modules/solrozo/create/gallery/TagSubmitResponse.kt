/*
 * Tag submission reply; decoding fails if the required task_id is absent.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TagSubmitResponse(
    val task_id: String
) : BaseModel()

/*
 * Serializable response model holding a single integer draft_id.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubmitFaceTaskResponse(
    val draft_id: Int
) : BaseModel()

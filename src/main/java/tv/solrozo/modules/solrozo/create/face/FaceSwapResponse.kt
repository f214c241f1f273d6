/*
 * Serializable response whose only field, task_id, also serves as its serialized key name.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceSwapResponse(
    val task_id: String
) : BaseModel()

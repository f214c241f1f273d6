/*
 * Serializable request body that carries a single integer id.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFaceStateRequestBody(
    val id: Int
) : BaseModel()

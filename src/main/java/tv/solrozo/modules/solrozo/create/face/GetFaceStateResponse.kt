/*
 * Serializable response that pairs an integer id with an integer state.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFaceStateResponse(
    val id: Int,
    val state: Int
) : BaseModel()

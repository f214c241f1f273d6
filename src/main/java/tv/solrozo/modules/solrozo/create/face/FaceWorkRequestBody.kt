/*
 * Request parameters start and limit; limit is 20 when omitted.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FaceWorkRequestBody(
    val start: Int,
    val limit: Int = 20
) : BaseModel()

/*
 * Serializable model holding only the integer id of a created face.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CreateFaceResponse(
    val id: Int
) : BaseModel()

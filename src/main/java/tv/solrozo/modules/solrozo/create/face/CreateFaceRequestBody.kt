/*
 * Serializable model holding the image and icon strings of a new face.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CreateFaceRequestBody(
    val image: String,
    val icon: String
) : BaseModel()

/*
 * Serializable request body naming one scene and optional female and male face ids.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubmitFaceSwapRequestBody(
    val female_face_id: Int?,
    val male_face_id: Int?,
    val scene_id: Int
) : BaseModel()

/*
 * Serializable request body naming the single scene to verify, sent by FaceSwapVerifyRequest.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VerifyFaceSwapRequestBody(
    val scene_id: Int,
) : BaseModel()

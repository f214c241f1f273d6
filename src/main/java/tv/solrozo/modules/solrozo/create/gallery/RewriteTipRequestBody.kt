/*
 * Serializable request body that carries only the audio_id and tag_id integers.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteTipRequestBody(
    val audio_id: Int,
    val tag_id: Int
) : BaseModel() {

}

/*
 * Serializable submit result holding one required taskId string, so decoding fails when it is
 * missing.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionAudioSubmitResponse(
    val taskId: String
) : BaseModel()

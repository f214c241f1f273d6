/*
 * Serializable request body for submitting audio, requiring url and duration, while title and
 * author default to null.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionAudioSubmitRequestBody(
    val url: String,
    val duration: Int,
    val title: String? = null,
    val author: String? = null
) : BaseModel()

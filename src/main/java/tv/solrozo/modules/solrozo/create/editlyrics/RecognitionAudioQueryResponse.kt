/*
 * Serializable query result whose lyric text defaults to null when the field is absent.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionAudioQueryResponse(
    val lyric: String? = null
) : BaseModel()

/*
 * Serializable request body whose one field serializes under the key audio_path.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
internal class RecognitionRequestBody(val audio_path: String) : BaseModel()

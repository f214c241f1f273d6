/*
 * Serializable request body tying an audio file's MD5, path, duration and size to a draft id; its
 * serialized keys are these snake_case property names.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PushAudioRequestBody(
    val draft_id: Int,
    val audio_md5: String,
    val path: String,
    val audio_duration: Double,
    val size: Long
) : BaseModel()

/*
 * Serializable holder of a path and a URL for the audio and for the krc file.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SuccessInfo(
    val audio_path: String,
    val audio_url: String,
    val krc_path: String,
    val krc_url: String,
) : BaseModel()

/*
 * Decodes a refresh-config reply; user_speech_tts has no default, so that key is required.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RefreshConfigResponse(
    val user_speech_tts: Boolean
) : BaseModel()

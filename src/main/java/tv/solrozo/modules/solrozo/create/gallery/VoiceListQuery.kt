/*
 * A serializable model that holds one audio_id, named as a voice-list query.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VoiceListQuery(
    val audio_id: Int
) : BaseModel()

/*
 * Serializable screen arguments carrying an MVAudio, an optional singer id and an inCreate flag
 * defaulting to false.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

@Serializable
class VoiceArguments(val audio: MVAudio, val singerId: String? = null, val inCreate: Boolean = false):BaseArguments()

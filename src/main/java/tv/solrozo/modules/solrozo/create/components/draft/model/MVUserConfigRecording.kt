/*
 * Serializable settings for one recording: its path, an offset with a separate adjustment, the
 * audio file, volume, flags, and an optional denoised file with effect and equalizer chains.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVUserConfigRecording(
    var path: String,
    var offset: Double,
    var offset_adjustment: Double,
    var audio_file: MVConfigRecordingAudioFile,
    var denoise_audio_file: MVConfigRecordingAudioFile? = null,
    var denoise: Boolean,
    var volume: Double,
    var earphone: Int,
    var logo_path: String,
    var effect: MVUserConfigAudioEffectChain? = null,
    var equalizer: MVUserConfigAudioEffectChain? = null
): BaseModel()

/*
 * Serializable recording settings for a draft: main and optional denoised audio files, timing
 * offsets, volume, earphone, logo path and optional effect and equalizer chains.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import app.storage2.StorageDirs
import tv.solrozo.base.BaseModel
import java.io.File

@Serializable
class MVConfigRecording(
    var path: String,
    var offset: Double,
    var offset_adjustment: Double,
    var audio_file: MVConfigRecordingAudioFile,
    var denoise_audio_file: MVConfigRecordingAudioFile? = null,
    var denoise: Boolean,
    var volume: Double,
    var earphone: Int,
    var logo_path: String,
    var effect: MVConfigAudioEffectChain? = null,
    var equalizer: MVConfigAudioEffectChain? = null,
) : BaseModel() {
    /**
     * Computed by the getter on every read, with no backing field, so it is not serialized.
     */
    val localPath: File
        get() = StorageDirs.instance.getCdnFile(path)
}

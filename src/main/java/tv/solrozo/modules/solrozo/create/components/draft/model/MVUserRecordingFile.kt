/*
 * Pairs a serializable recording config with its draft files and builds one cached native
 * UserConfigAudio from them. getNativeObject chooses the source: the denoised file with its config
 * when denoising is on and both exist, otherwise the noise file with audio_file.
 * setNativeObjectValue then copies path, offset, volume ratio, volume and the effect chains into
 * the native object. updateDataPath writes the draft files' upload paths back into the config and
 * uses empty strings where a path is missing.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.UserConfigAudio
import tv.solrozo.renderer.renderer.mv.UserConfigAudioEffectChain

@Serializable
class MVUserRecordingFile(
    @SerialName("data") var data: MVUserConfigRecording,
    @SerialName("file") var file: MVDraftFile,
    @SerialName("noiseAudioFile") var noiseAudioFile: MVDraftFile,
    @SerialName("denoiseAudioFile") var denoiseAudioFile: MVDraftFile? = null,
) : BaseModel() {
    @Transient
    private var _nativeObject: UserConfigAudio? = null

    private fun createNativeObject(): UserConfigAudio {
        return UserConfigAudio().init()
    }

    private fun setNativeObjectValue(
        nativeObject: UserConfigAudio,
        draftFile: MVDraftFile,
        audioFile: MVConfigRecordingAudioFile
    ) {
        nativeObject.path = draftFile.path
        // The offset comes from recordingOffset, so a negative adjusted offset is sent to the
        // native object as 0.0.
        nativeObject.offset = this.recordingOffset
        nativeObject.ratio = audioFile.volumeRatio
        nativeObject.volume = data.volume

        val effectConfig = data.effect
        val equalizerConfig = data.equalizer

        val chainList = mutableListOf<UserConfigAudioEffectChain>()

        // Chains are added only when they hold effects, with effect before equalizer, so the array
        // holds 0, 1 or 2 entries in that order.
        if (effectConfig != null && effectConfig.effects.isNotEmpty()) {
            chainList.add(effectConfig.getNativeObject())
        }

        if (equalizerConfig != null && equalizerConfig.effects.isNotEmpty()) {
            chainList.add(equalizerConfig.getNativeObject())
        }

        nativeObject.effectChainList = chainList.toTypedArray()
    }

    fun destroy() {
        this._nativeObject?.__destroy__()
        this._nativeObject = null
        // The effect and equalizer native chains requested in setNativeObjectValue belong to data,
        // so they are released here too.
        data.effect?.destroy()
        data.equalizer?.destroy()
    }

    fun getNativeObject(): UserConfigAudio {
        val nativeObject = this._nativeObject ?: createNativeObject()
        this._nativeObject = nativeObject
        val denoiseFile = denoiseAudioFile
        val denoiseConfig = data.denoise_audio_file
        // For example, with denoise true but a null denoiseAudioFile, the branch falls back to
        // noiseAudioFile and audio_file.
        if (data.denoise && denoiseFile != null && denoiseConfig != null) {
            setNativeObjectValue(nativeObject, denoiseFile, denoiseConfig)
        } else {
            setNativeObjectValue(nativeObject, noiseAudioFile, data.audio_file)
        }
        return nativeObject
    }

    val recordingOffset: Double
        get() {
            // For example, an offset of 1.5 with an adjustment of -2.0 gives -0.5, which is
            // clamped to 0.0.
            return (data.offset + data.offset_adjustment).coerceAtLeast(0.0)
        }


    fun updateDataPath() {
        data.path = file.uploadPath ?: ""
        data.logo_path = file.uploadLogoPath ?: ""
        data.audio_file.path = noiseAudioFile.uploadPath ?: ""
        // When denoise_audio_file is null nothing is written, and when only denoiseAudioFile is
        // null its path becomes an empty string.
        data.denoise_audio_file?.path = denoiseAudioFile?.uploadPath ?: ""
    }
}

package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Result of a finished denoise task: the processed accompaniment (noise_url / noise_path), its volume
 * ratio, and the suggested accompaniment volume, voice volume and voice alignment (percent / ms).
 */
@Serializable
class DenoiseQueryInfo(
    val noise_url: String,
    val noise_path: String,
    val noiseVolumeRatio: Double,
    val accompaniment_volume: Int,
    val voice_volume: Int,
    val voice_align: Int
) : BaseModel()

/*
 * Carries serializable decode settings: the general device and each per-source video device
 * default to "cpu", and GPU decode capability defaults to 921600.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DecodeParameters(
    val decode_device: String = "cpu",
    val background_video_decode_device: String = "cpu",
    val foreground_video_decode_device: String = "cpu",
    val user_video_decode_device: String = "cpu",
    val max_gpu_decode_capability: Int = 921600
) : BaseModel()

/*
 * Carries serializable encode settings, each with a default: audio and video rates, thread count,
 * profile, and rate control through a mode, minimum and maximum rates, CRF and QP.
 */
package tv.solrozo.modules.solrozo

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class EncodeParameters(
    val audio_bit_rate: Int = 128000,
    val audio_sample_rate: Int = 44100,
    val video_bit_rate: Int = 2000000,
    val thread: Int = 2,
    val profile: String = "veryfast",
    val bps_mode: String = "abr",
    val rc_min_rate: Int = 0,
    val rc_max_rate: Int = 0,
    val crf_value: Int = 23,
    val qp_value: Int = 24
) : BaseModel()

/*
 * Serializable payload holding a draft id, four paths, an offset, two Int values and two volume
 * ratios.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Property names become the serialized keys exactly as spelled, so renaming one changes the
 * serialized form.
 */
@Serializable
class SingPushRequestBody(val draft_id: Int, val path: String, val logo_path: String,
                          val noise_path: String, val denoise_path: String,
                          val offset:Double, val record:Int,val earphone:Int,
                          val noiseVolumeRatio:Double,val denoiseVolumeRatio:Double) : BaseModel()

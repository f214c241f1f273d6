package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * 视频裁切页面
 */
@Serializable
class CropVideoArguments(
    val title: String,
    val videoInfo: CropVideoArgumentsVideoInfo,
    val leftDuration: Double? = null,
    val minCropDuration: Double = 1.5,
    val cropRatio: Double,
    val cropInfo: CropVideoArgumentsCropInfo? = null,
    val scene: CropVideoArgumentsScene? = null,
    val materialInfo: CropVideoArgumentsMaterialInfo? = null,
    val userData: Map<String, String>? = null
) : BaseArguments()

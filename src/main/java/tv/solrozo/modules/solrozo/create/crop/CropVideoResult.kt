package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseResultData

/**
 * 视频裁切结果：原视频信息、裁切区间/旋转/区域，以及调用方传入的素材位置和 userData
 */
@Serializable
class CropVideoResult(
    val videoInfo: CropVideoArgumentsVideoInfo,
    val cropInfo: CropVideoArgumentsCropInfo,
    val materialInfo: CropVideoArgumentsMaterialInfo?,
    val userData: Map<String, String>?
) : BaseResultData()

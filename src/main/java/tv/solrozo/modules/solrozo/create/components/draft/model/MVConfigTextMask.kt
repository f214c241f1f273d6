package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 文字遮罩：图片或视频遮罩、遮罩尺寸、是否按单个字应用
 */
@Serializable
class MVConfigTextMask(
    val mask_video: String = "",
    val mask_image: String = "",
    val mask_size: MVConfigSize = MVConfigSize(0.0, 0.0),
    val mask_for_character: Boolean = false,
) : BaseModel()

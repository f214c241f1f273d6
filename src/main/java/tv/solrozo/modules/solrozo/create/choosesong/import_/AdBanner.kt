package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 站内广告：图片，点击打开的网页，可选的视频
 */
@Serializable
class AdBanner(
    val id: Int,
    val image_url: String = "",
    val web_url: String = "",
    val video_url: String? = null,
) : BaseModel()

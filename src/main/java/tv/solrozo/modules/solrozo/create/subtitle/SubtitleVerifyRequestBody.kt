package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 所有字幕样式 校验
@Serializable
class SubtitleVerifyRequestBody(
    val work_id: Int,
    val title_template_id: Int?,
    val lyric_template_id: Int?
) : BaseModel()

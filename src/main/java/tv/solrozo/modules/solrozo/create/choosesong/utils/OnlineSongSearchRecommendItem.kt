package tv.solrozo.modules.solrozo.create.choosesong.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 热搜或搜索建议
 */
@Serializable
class OnlineSongSearchRecommendItem(
    // 搜索id
    val id: Int,
    // 搜索内容
    val content: String,
    // 图片
    val icon: String? = null,
) : BaseModel()

package tv.solrozo.modules.main.chat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 获取K歌列表 Response 项
 */
@Serializable
class GetKaraokeListResponseItem(
    val room_id: Int,
    val room_type: Int,
    val is_link: Boolean,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val grade: Int,
) : BaseModel() {
}

package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * One system message. The snake_case property names are the serialized field names.
 */
@Serializable
class GetOfficialMessageListResponseItem(
    val id: Int,
    val official_content: String,
    val message_time: Long,
    val scene_path: String? = null,
    val worksInfo: OfficialWorkInfoModel? = null,
) : BaseModel()

package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 勋章信息
 * @param type  勋章类型
 * @param desc  勋章说明
 * @param medal_url  勋章Icon
 * @param obtain_medal_url  获得图样
 * @param is_have  是否拥有
 * @param scheme  跳转地址
 * @param delay_duration  徽章额外有效时间
 * @param is_wear  是否启用中
 */
@Serializable
class PersonalResponseMedalInfo(
    val id: Int,
    val type: Int,
    val name: String,
    val desc: String = "",
    val medal_url: String,
    val obtain_medal_url: String = "",
    var is_have: Boolean = false,
    val scheme: String? = null,
    val delay_duration: Long? = null,
    var is_wear: Boolean? = false
) : BaseModel()

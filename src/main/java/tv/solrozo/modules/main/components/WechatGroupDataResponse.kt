package tv.solrozo.modules.main.components

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The WeChat mini program of the user's group (solrozo/wechat/group): its user name and page path.
 */
@Serializable
class WechatGroupDataResponse(
    @SerialName("user_name")
    val userName: String,
    val path: String,
    val province: String = "",
    @SerialName("is_shanghai")
    val isShangHai: Boolean = false,
) : BaseModel()

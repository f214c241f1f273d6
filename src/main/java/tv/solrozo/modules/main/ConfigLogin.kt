package tv.solrozo.modules.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 登录配置信息
 */
@Serializable
class ConfigLogin(
    val type: ConfigLoginType = ConfigLoginType.wechat,
    val check_privacy: Boolean = false
) : BaseModel()

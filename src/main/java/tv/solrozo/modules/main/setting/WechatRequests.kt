package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Asks whether the WeChat account behind an authorization code is bound to another user.
 */
class WechatCheckRequest(code: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/wechat/check",
    body = WechatCheckRequestBody(code)
)

/**
 * change_bind: the WeChat account belongs to another user, and binding moves it here.
 */
@Serializable
class WechatCheckResponse(
    val change_bind: Boolean,
    val union_id: String,
    val open_id: String,
    val message: String = "",
) : BaseModel()

/**
 * Binds the WeChat account to the current user.
 */
class BindWeixinRequest(unionid: String, openid: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/wechat/bind",
    body = WechatBindRequestBody(unionid, openid)
)

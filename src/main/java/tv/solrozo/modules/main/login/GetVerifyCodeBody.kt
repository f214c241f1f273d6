package tv.solrozo.modules.main.login

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// 获取验证码
// phone	String	手机号
@Serializable
class GetVerifyCodeBody(
    val phone: String,
    val type: Int
) : BaseModel()

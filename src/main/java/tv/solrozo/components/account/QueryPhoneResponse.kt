package tv.solrozo.components.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 查询用户是否绑定手机号返回
 */
@Serializable
class QueryPhoneResponse(
    val binded: Boolean
) : BaseModel()

package tv.solrozo.base.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 上次登录信息
 */
@Serializable
data class LastLoginAccount(val id: Int, val token: String) : BaseModel()

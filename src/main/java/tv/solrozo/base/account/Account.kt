package tv.solrozo.base.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 登陆账号信息
 */
@Serializable
data class Account(
    val id: Int,
    val token: String

) : BaseModel()

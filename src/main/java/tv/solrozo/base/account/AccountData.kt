package tv.solrozo.base.account

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 用户相关
 */
@Serializable
data class AccountData(
    var isVip: Boolean,
    var isSvip: Boolean = false
) : BaseModel()

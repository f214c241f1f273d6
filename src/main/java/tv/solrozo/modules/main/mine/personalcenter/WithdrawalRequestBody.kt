package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * <p>
 * 提币请求
 * </p>
 */
@Serializable
class WithdrawalRequestBody(val coin_amount: Int?): BaseModel()

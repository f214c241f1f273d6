package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 直接购买
 */
@Serializable
class DirectPayRequestBody(
    val act_fee: Int,
    val amount: Int,
    val transaction_id: String
) : BaseModel()

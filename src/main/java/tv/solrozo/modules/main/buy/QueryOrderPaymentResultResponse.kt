package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Whether the server has seen the order paid.
 */
@Serializable
class QueryOrderPaymentResultResponse(
    val is_pay_succeed: Boolean = false,
) : BaseModel()

package tv.solrozo.modules.main.buy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * One VIP or SVIP offer. Prices are in fen; discount_price is how much below original_price it
 * sells.
 */
@Serializable
class MemberProduct(
    val transaction_id: String,
    val name: String,
    val price: Int,
    val days: Int,
    val discount_price: Int = 0,
    val original_price: Int = 0,
    val price_per_month_desc: String = "",
    val discount_desc: String = "",
    val renew_desc: String = "",
    val mini_wechat_pay_url: String = "",
    val member_type: String? = null,
    @SerialName("default")
    val default: Boolean = false,
) : BaseModel()

/*
 * Serializable diamond pack holding its amounts and prices with their display strings, its payment
 * identifiers, and whether it is the default pick.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DiamondProduct(

    val amount: Int,
    val price: Int,
    val amount_desc: String,
    val price_desc: String,
    val coin: Int,
    val transaction_id: String,
    val mini_wechat_pay_url: String,
    @SerialName("default")
    // 是否为默认商品
    val default: Boolean,

    ) : BaseModel()

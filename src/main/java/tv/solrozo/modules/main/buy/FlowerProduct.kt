package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 鲜花类商品
 */
@Serializable
class FlowerProduct(
        val amount: Int,
        val price: Int,
        val amount_desc: String,
        val price_desc: String,
        val coin: Int,
        val transaction_id: String,
        val mini_wechat_pay_url: String,
        val default: Boolean
) : BaseModel()

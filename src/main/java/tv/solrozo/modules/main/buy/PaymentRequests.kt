package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Creates an Alipay order for a product; amount is the diamonds or flowers bought, or the VIP days.
 */
class DirectAliPayRequest(price: Int, amount: Int, transactionId: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "main/pay/alipay",
    body = DirectPayRequestBody(price, amount, transactionId),
)

/**
 * Creates a WeChat order for a product; the response carries the SDK pay parameters.
 */
class DirectWxPayRequest(price: Int, amount: Int, transactionId: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "main/pay/wxpay",
    body = DirectPayRequestBody(price, amount, transactionId),
)

/**
 * Buys a product with coins; the order is paid at once.
 */
class CoinPayRequest(coin: Int, amount: Int, transactionId: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "main/pay/coin",
    body = DirectPayRequestBody(coin, amount, transactionId),
)

/**
 * Asks whether an order is paid: by order id, or else the latest order of a product.
 */
class QueryOrderPaymentRequest(orderId: Long? = null, transactionId: String? = null) : HttpRequest(
    HttpConfig.secondaryHost(),
    "main/order/query",
    queries = QueryOrderPaymentQueries(orderId, transactionId),
)

@Serializable
class QueryOrderPaymentQueries(
    val order_id: Long?,
    val transaction_id: String?,
) : BaseModel()

/**
 * Where the VIP discount is asked for: leaving the product page or leaving the pay page.
 */
enum class GetVipDiscountScenario(val value: Int) {
    ProductInfoExit(1),
    PayExit(2),
}

/**
 * Asks whether a discount offer should be shown for a member type ("vip" or "svip").
 */
class GetVipDiscountRequest(scenario: GetVipDiscountScenario, memberType: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "main/member/discount",
    body = GetVipDiscountRequestBody(scenario.value, memberType),
)

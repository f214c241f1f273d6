/*
 * Serializable arguments carrying the optional product name shown after purchase.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class BuyVipPaySuccessArguments(
    val productName: String?
) : BaseArguments()

/*
 * Serializable screen arguments bundling a MemberProduct with payMiniProgramUsername, source and
 * productType, all required with no defaults.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class BuyVipPayArguments(
    val product: MemberProduct,
    val payMiniProgramUsername: String,
    val source: String,
    val productType: String,
) : BaseArguments()

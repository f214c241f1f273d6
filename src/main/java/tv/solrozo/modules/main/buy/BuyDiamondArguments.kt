/*
 * Serializable screen arguments holding a single flag, backToMyDiamondFragment, which defaults to
 * false.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class BuyDiamondArguments(
    val backToMyDiamondFragment: Boolean = false
) : BaseArguments()

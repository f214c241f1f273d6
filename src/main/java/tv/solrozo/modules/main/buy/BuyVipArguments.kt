/*
 * Serializable screen arguments; from and source default to null, and tabIndex defaults to 1, so
 * every field may be omitted.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class BuyVipArguments(val from: String? = null, val source: String? = null, val tabIndex: Int = 1) :
    BaseArguments()

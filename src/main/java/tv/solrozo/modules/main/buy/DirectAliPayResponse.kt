/*
 * Serializable reply holding the order id and an optional order string, which stays null when the
 * field is absent.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DirectAliPayResponse(
        val order_id: Long,
        val order_str: String? = null
) : BaseModel()

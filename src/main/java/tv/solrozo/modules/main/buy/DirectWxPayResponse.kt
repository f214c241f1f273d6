/*
 * Serializable reply carrying the order id and optional PaymentParam params, which stay null when
 * the field is absent.
 */
package tv.solrozo.modules.main.buy

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.social.PaymentParam

@Serializable
class DirectWxPayResponse(
        val order_id: Long,
        val params: PaymentParam? = null
) : BaseModel()

/*
 * Serializable response holding two integer counts: flower_amount and expire_amount.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetUserFlowerAmountResponse(
    val flower_amount: Int,
    val expire_amount: Int
) : BaseModel()

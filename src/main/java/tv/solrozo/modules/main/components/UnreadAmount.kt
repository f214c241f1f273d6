package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The number of unread messages, from solrozo/unread/amount.
 */
@Serializable
class UnreadAmount(
    val amount: Int = 0,
) : BaseModel()

/*
 * Serializable BaseModel holding one field, coin_amount, a nullable Int.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WithdrawRequestQueries(
    val coin_amount: Int?
): BaseModel()

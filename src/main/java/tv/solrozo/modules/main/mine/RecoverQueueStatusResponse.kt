/*
 * Serializable recovery queue status: a status code, maximum and remaining recover amounts,
 * sequence and remaining counts, and a VIP flag.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecoverQueueStatusResponse(
    val status: Int,
    val max_recover_amount: Int,
    val remain_recover_amount: Int,
    val sequence: Int,
    val remaining: Int,
    val is_vip: Boolean
): BaseModel()

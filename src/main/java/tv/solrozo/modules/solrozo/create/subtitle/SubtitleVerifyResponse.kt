/*
 * Serializable BaseModel holding three boolean purchase flags plus an integer pay_diamond amount.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SubtitleVerifyResponse(
    val is_buy_vip: Boolean,
    val is_buy_svip: Boolean,
    val is_buy_diamond: Boolean,
    val pay_diamond: Int
) : BaseModel()

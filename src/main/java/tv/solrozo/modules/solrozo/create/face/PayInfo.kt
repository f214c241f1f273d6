/*
 * Holds a serializable payment offer: optional texts, a diamond price and purchase flags.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Fields left out of the decoded data take their defaults, but an explicit null stays null.
 */
@Serializable
class PayInfo(
    val title: String?,
    val desc: String?,
    val pay_diamond: Int,
    val is_buy: Boolean? = false,
    val is_buy_diamond: Boolean? = false,
    val use_amount: Int? = 0,
    val is_buy_vip: Boolean? = false,
    val is_buy_svip: Boolean? = false,
    val submit_button_text: String? = ""
): BaseModel()

/*
 * Serializable response model holding two text fields and a need_buy_diamond flag.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecognitionTransferDiamondResponse(
    val text: String,
    val highlight_text: String,
    val need_buy_diamond: Boolean,
) : BaseModel()

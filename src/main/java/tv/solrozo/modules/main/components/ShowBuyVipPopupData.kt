/*
 * Serializable input for the popup worker: dialog message text and positive-button label.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ShowBuyVipPopupData(
    val text: String,
    val button_text: String,
) : BaseModel()

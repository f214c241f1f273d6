/*
 * Serializable popup request: a URL, an optional blurred background flag and an optional delay.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ShowH5PopupData(
    val url: String,
    val showBlurBackground:Boolean = false,
    val delay_duration: Long? = null

) : BaseModel()

/*
 * Serializable model pairing a display label with an integer tag, built on BaseModel.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class AutoFillStyle(
    val label: String,
    val tag: Int,
) : BaseModel()

/*
 * Mutable serializable model of custom text styling; every property defaults to null, so a decoded
 * object may leave any of them unset.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
 class MVConfigCustomText(
     var font:MVConfigFont? = null,
     var text_color:String? = null,
     var border_color:String? = null,
     var size_ratio:Double? = null,
     var speed_ratio:Double? = null,
     var text_mask:MVConfigTextMask? = null
) : BaseModel()

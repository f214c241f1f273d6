/*
 * Serializable model with four string fields: title, desc, url and icon.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ShareResponse(
    val title: String,
    val desc: String,
    val url: String,
    val icon: String
) : BaseModel()

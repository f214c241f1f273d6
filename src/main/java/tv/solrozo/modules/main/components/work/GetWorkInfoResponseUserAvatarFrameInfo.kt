/*
 * Serializable frame info; only type must be present when decoded.
 */
package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkInfoResponseUserAvatarFrameInfo(
    val type: Int,
    val url: String? = null,
    val scale: Float = 1f
) : BaseModel()

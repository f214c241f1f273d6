/*
 * Serializable avatar frame: a type, an optional url, and a scale defaulting to 1.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowUserAvatarFrameInfo(val type: Int, val url: String? = null, val scale: Float = 1f) : BaseModel()

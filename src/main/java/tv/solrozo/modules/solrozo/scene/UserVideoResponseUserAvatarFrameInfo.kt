/*
 * Serializable avatar frame data with a required type, a url that defaults to null and a scale
 * that defaults to 1.0.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoResponseUserAvatarFrameInfo(
        val type: Int,
        val url: String? = null,
        val scale: Float = 1.0f,
) : BaseModel()

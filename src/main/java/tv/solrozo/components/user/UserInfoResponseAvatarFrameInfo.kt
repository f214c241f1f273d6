/*
 * Serializable avatar frame data: an integer type, an optional url, and a scale that defaults to
 * 1.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserInfoResponseAvatarFrameInfo(
    val type: Int,
    val url: String? = null,
    val scale: Float = 1f
):BaseModel()

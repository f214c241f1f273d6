/*
 * Holds an avatar frame's type, URL and scale, which defaults to 1.0.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetUserDataResponseAvatarFrameInfo(
    val type: Int,
    val url: String,
    val scale: Float = 1.0f
) : BaseModel()

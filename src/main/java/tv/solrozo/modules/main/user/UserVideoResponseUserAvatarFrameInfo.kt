/*
 * Holds a serializable avatar frame description with a required integer type.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * When decoding, a missing url becomes null and a missing scale becomes 1F.
 */
@Serializable
class UserVideoResponseUserAvatarFrameInfo(
    val type: Int,
    val url: String? = null,
    val scale: Float = 1F
) : BaseModel()

/*
 * Serializable user record nested in UserVideoResponse.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * user_image is var, so it can be reassigned after decoding; avatar_frame_new becomes null when
 * missing from the input.
 */
@Serializable
class UserVideoResponseUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val avatar_frame_new: UserVideoResponseUserAvatarFrameInfo? = null,
) : BaseModel()

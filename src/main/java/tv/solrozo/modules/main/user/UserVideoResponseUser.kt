package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 功能：用户信息
 */
@Serializable
class UserVideoResponseUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val avatar_frame_new: UserVideoResponseUserAvatarFrameInfo? = null
) : BaseModel()

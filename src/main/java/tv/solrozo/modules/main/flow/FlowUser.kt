/*
 * Serializable flow user record with an id, sex, name, changeable image and optional avatar frame.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val avatar_frame_new: FlowUserAvatarFrameInfo? = null
) : BaseModel()

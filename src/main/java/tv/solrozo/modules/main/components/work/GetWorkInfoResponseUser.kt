/*
 * Serializable user record; only user_image can be reassigned after construction.
 */
package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkInfoResponseUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val avatar_frame_new:GetWorkInfoResponseUserAvatarFrameInfo? = null
): BaseModel() {
}

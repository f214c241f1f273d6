/*
 * Serializable user for either side of a cp pair; only scale has a default, which is 1.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserInfoResponseCpUserData(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val sex: String,
    val avatar_frame: String,
    val scale: Float = 1f
): BaseModel()

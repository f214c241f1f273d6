package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// CP用户信息
@Serializable
class GetUserDataResponseCpUser(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val sex: String,
    val avatar_frame: String,
    val scale: Float = 1.0f
) : BaseModel()

package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.main.flow.FlowUserAvatarFrameInfo

/**
 * 接口获取作品返回用户
 */
@Serializable
class GetMyWorksResponseUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val avatar_frame_new:FlowUserAvatarFrameInfo? = null,
) : BaseModel()

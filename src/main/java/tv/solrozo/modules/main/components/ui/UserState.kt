package tv.solrozo.modules.main.components.ui

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.FollowState

/**
 * 用户状态
 */
@Serializable
class UserState(//是否关注作者
        var follow: FollowState,
        //是否赠送过花
        var hasSentFlowers: Boolean
) : BaseModel()

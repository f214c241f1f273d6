package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * 用户信息的参数
 *
 * @param userId    用户ID
 * @param userName  显示的昵称
 * @param userImage 显示的头像
 */
@Serializable
class UserInfoArguments(val userId: Int, val userName: String? = null, val userImage: String? = null) : BaseArguments()

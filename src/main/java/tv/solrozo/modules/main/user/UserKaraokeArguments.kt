package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * K歌视频
 *
 * @param userId  用户ID
 */
@Serializable
class UserKaraokeArguments(val userId: Int) : BaseArguments()

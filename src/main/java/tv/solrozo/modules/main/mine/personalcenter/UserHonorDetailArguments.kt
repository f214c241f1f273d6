package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * 荣誉详情页面跳转必要参数
 */
@Serializable
class UserHonorDetailArguments(val userId: Int): BaseArguments()

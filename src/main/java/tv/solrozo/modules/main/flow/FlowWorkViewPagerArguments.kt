package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * FlowWorkViewPager 的 Arguments
 */
@Serializable
class FlowWorkViewPagerArguments internal constructor(
    /**
     * 请求的 URL 路径
     */
    val urlPath: String,

    /**
     * 是否需要登录
     */
    val needLogin: Boolean,

    /**
     * Tab 的名称
     */
    val tabName: String,
) : BaseArguments()

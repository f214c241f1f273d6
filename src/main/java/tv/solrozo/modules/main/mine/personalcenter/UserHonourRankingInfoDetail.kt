package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 用户荣誉页面的排行详情卡片信息
 */

@Serializable
class UserHonourRankingInfoDetail(
    /** 排行信息title */
    val title: String,
    /** 信息值 */
    val number: String
): BaseModel()

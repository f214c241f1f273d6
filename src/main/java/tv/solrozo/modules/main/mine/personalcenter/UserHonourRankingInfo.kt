/*
 * Serializable pair of ranking cards, weekly and overall, each holding a title and a value string.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserHonourRankingInfo(
    /** 本周排行榜 */
    val weekRanking: UserHonourRankingInfoDetail,
    /** 总排行榜 */
    val allRanking: UserHonourRankingInfoDetail
): BaseModel()

/*
 * Serializable response that RewardAdWorker reads to decide whether another reward ad may be
 * shown.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewordAdInfo(
    val residue_amount: Int,// 今日看广告剩余次数
    var reward_flower_amount: Int, // 看广告奖励多少朵花
): BaseModel()

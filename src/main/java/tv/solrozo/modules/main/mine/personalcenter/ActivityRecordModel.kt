/*
 * Serializable activity record with title, ranking, coin, type and a time kept as a plain string;
 * score and award_score default to 0 when the input omits them.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityRecordModel(
    val title: String,
    val ranking: Int,
    val coin: Int,
    val time: String,
    val type: Int,
    val score: Int = 0,
    val award_score: Int = 0
) : BaseModel()

/*
 * One serializable coin history entry: time, operation and type codes, coin amount and display
 * text.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyCoinRecordModel(
    val timeStamp: Long, // 时间
    val operation: Int,
    val bizType: Int, // 类型
    val coinSum: Int,
    val desc: String // 描述文字
) : BaseModel()

package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * k歌等级响应
 */
@Serializable
class KaraokeGradeResponse(
    val amount: Int,
    val upgrade_amount: Int,
    val grade_list: List<KaraokeGradeModel>
) : BaseModel()

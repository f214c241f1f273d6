package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 卡拉OK等级查询.
 *
 * @property work_id 作品ID
 */
@Serializable
class KaraokeGradeRequestBody(
    val work_id: Int,
) : BaseModel()

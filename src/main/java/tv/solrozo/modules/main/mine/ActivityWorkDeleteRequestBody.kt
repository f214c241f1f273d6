package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// region Activity Work

/**
 * 活动作品删除.
 *
 * @property activity_id 活动ID
 * @property work_id 作品ID
 */
@Serializable
class ActivityWorkDeleteRequestBody(
    val activity_id: Int,
    val work_id: Int,
) : BaseModel()

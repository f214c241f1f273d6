package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

// region Recovery Work

/**
 * 入库请求体.
 *
 * @property work_id 作品ID
 */
@Serializable
class EnqueueRecoveryRequestBody(
    val work_id: Int,
) : BaseModel()

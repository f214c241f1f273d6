package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 缓存的数据
 */
@Serializable
class FlowWorkCache internal constructor(
    val work: FlowWork,
) : BaseModel()

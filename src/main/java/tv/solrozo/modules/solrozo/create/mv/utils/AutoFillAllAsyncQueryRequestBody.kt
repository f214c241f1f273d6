package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 入参
 */
@Serializable
class AutoFillAllAsyncQueryRequestBody(
    val task_id: String
): BaseModel()

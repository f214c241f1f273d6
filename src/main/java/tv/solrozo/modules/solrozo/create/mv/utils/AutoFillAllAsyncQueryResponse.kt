package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * 返参
 */
@Serializable
class AutoFillAllAsyncQueryResponse(
    val result: AutoFillAllResponse?
): BaseModel()

package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Reply of solrozo/sing/denoise/query: status 201 when the task is done (then list holds the result),
 * 100 while it is queued.
 */
@Serializable
class DenoiseQueryResponse(
    val status: Int,
    val list: DenoiseQueryInfo? = null
) : BaseModel()

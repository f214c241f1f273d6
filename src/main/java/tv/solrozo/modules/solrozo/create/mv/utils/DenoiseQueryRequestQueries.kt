package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Query of solrozo/sing/denoise/query: the task id returned by the push.
 */
@Serializable
class DenoiseQueryRequestQueries(
    val id: String
) : BaseModel()

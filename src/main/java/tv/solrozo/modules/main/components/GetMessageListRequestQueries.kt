package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * user_id and seq are nullable and may be sent as null; type and limit are always required.
 */
@Serializable
class GetMessageListRequestQueries(
    val type: Int,
    val user_id: Int?,
    val limit: Int,
    val seq: String?,
) : BaseModel()

package tv.solrozo.base.stat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class EventAddRequestBody(
    val event_name: String,
    val event_data: String
) : BaseModel()

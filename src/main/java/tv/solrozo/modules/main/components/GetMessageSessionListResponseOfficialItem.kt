package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Both fields lack defaults, so a payload missing unread or name fails to decode.
 */
@Serializable
class GetMessageSessionListResponseOfficialItem(
    val unread: Int,
    val name: String,
) : BaseModel()

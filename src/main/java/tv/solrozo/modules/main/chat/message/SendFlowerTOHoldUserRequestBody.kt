/*
 * Serializable request body; property names become the JSON keys as written.
 */
package tv.solrozo.modules.main.chat.message

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SendFlowerTOHoldUserRequestBody(
    val user_id: Int,
    val type: Int,
    val hold_user_id: Int
) : BaseModel()

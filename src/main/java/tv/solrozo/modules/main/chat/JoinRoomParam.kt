/*
 * Serializable parameter model with two required integer fields, room_id and code.
 */
package tv.solrozo.modules.main.chat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class JoinRoomParam(
    val room_id: Int,
    val code: Int,
) : BaseModel() {
}

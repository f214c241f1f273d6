/*
 * Serializable record linking a user to a karaoke room; no field has a default, so all four keys
 * must be present when decoding.
 */
package tv.solrozo.components.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserInfoResponseKaraokeOnlineData (
    @SerialName("room_id")
    val room_id: Int,
    @SerialName("room_type")
    val room_type: Int,
    @SerialName("is_link")
    val is_link: Boolean,
    @SerialName("user_id")
    val user_id: Int
):BaseModel()

/*
 * Serializable medal record from a user-info response; id, type, name and medal_url must be
 * present when decoding, while every other field falls back to its default if missing.
 */
package tv.solrozo.components.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserInfoResponseMedalInfo(
    @SerialName("id")
    val id: Int,
    @SerialName("type")
    val type: Int,
    @SerialName("name")
    val name: String,
    @SerialName("desc")
    val desc: String = "",
    @SerialName("medal_url")
    val medal_url: String,
    @SerialName("obtain_medal_url")
    val obtain_medal_url: String = "",
    @SerialName("is_have")
    var is_have: Boolean = false,
    @SerialName("scheme")
    val scheme: String? = null,
    @SerialName("delay_duration")
    val delay_duration : Long? = null,
    @SerialName("is_svip")
    val is_svip: Boolean = false,
) : BaseModel()

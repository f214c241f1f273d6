/*
 * Deserializes one follow-list entry, mapping snake_case JSON keys onto Kotlin properties, and
 * converts it into the UserData used by UI code. toUserData splits the fields into a User (id,
 * sex, name, image) and a UserState (follow state, flower status), turning the raw sex and
 * attention integers into enum values.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.components.ui.UserData
import tv.solrozo.modules.main.components.ui.UserState

/**
 * If send_flower_status is absent from the JSON, it falls back to false.
 */
@Serializable
class FollowListResponseItem(
    @SerialName("id")
    val userId: Int,
    @SerialName("region_id")
    val regionId: String,
    val sex: Int,
    @SerialName("user_image")
    var userImage: String,
    @SerialName("user_name")
    val userName: String,
    @SerialName("attention_status")
    val attentionStatus: Int,
    @SerialName("send_flower_status")
    var sendFlowerStatus:Boolean = false
) {
    fun toUserData():UserData {
        return UserData(User(userId, Sex.fromIndex(sex), userName, userImage), UserState(FollowState.fromIndex(attentionStatus), sendFlowerStatus))
    }
}

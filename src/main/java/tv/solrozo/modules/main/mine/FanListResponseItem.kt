/*
 * Decodes one entry of a fan list from snake_case JSON keys and converts it into a UserData, which
 * pairs a User profile with a UserState.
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
 * send_flower_status defaults to false, so input without that key still decodes.
 */
@Serializable
class FanListResponseItem(
    @SerialName("id") val userId: Int,
    @SerialName("region_id") val regionId: String,
    val sex: Int,
    @SerialName("user_image") var userImage: String,
    @SerialName("user_name") val userName: String,
    @SerialName("attention_status") val attentionStatus: Int,
    @SerialName("send_flower_status") var sendFlowerStatus: Boolean = false,
) {
    /**
     * sex and attentionStatus stay raw integers until here, where fromIndex maps them to Sex and
     * FollowState; regionId is not carried into the result.
     */
    fun toUserData(): UserData = UserData(
        User(
            userId,
            Sex.fromIndex(sex),
            userName,
            userImage
        ),
        UserState(FollowState.fromIndex(attentionStatus), sendFlowerStatus)
    )
}

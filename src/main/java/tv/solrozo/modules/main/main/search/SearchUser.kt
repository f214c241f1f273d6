/*
 * Serializable user search result that converts into the UI model UserData through toUserData.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.components.ui.UserData
import tv.solrozo.modules.main.components.ui.UserState

@Serializable
class SearchUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
    val attention_status: Int
) : BaseModel() {
    /**
     * Builds a User from the raw fields, with sex mapped through Sex.fromIndex, and a UserState
     * from FollowState.fromIndex(attention_status), with false always passed as its second
     * argument.
     */
    fun toUserData() = UserData(
        User(id, Sex.fromIndex(sex), user_name, user_image),
        UserState(FollowState.fromIndex(attention_status), false)
    )
}

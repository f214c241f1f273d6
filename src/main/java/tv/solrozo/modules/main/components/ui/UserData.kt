/*
 * A serializable pairing of a user with that user's state.
 */
package tv.solrozo.modules.main.components.ui

import kotlinx.serialization.Serializable
import tv.solrozo.components.user.User

@Serializable
class UserData(
    val user: User,
    val state: UserState,
)

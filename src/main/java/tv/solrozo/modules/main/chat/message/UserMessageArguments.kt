/*
 * Serializable screen arguments: an optional user, plus a required user id and origin code.
 */
package tv.solrozo.modules.main.chat.message

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.user.User

@Serializable
class UserMessageArguments(val user: User? = null, val userId: Int, val from: Int) : BaseArguments()

/*
 * Serializable screen arguments that carry one user work and its list position.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UserSingleWorkArguments(
    val work: UserWork,
    val position: Int,
) : BaseArguments()

package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * Whose activity works the tab lists.
 */
@Serializable
class UserActivityArguments(val userId: Int) : BaseArguments()

/*
 * Serializable screen arguments; MyWorkPresenter copies tabIndex into scoped data.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyWorkArguments(
    val tabIndex: Int
) : BaseArguments()

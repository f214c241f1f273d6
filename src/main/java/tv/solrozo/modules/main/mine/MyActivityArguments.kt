/*
 * Serializable screen arguments holding the single tab index this screen receives.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyActivityArguments(
    val tabIndex: Int,
) : BaseArguments()

/*
 * Serializable screen arguments carrying one MyWork with its position and tab index.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MySingleWorkArguments(
    val work: MyWork,
    val position: Int,
    val tabIndex: Int
) : BaseArguments()

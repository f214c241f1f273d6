/*
 * Serializable screen arguments carrying one flow work, its list position and tab name.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class FlowSingleWorkArguments(
    val work: FlowWork,
    val position: Int,
    val tabName: String,
) : BaseArguments()

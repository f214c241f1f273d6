/*
 * Serializable screen arguments that wrap one work with its position; tabIndex defaults to 0 when
 * omitted.
 */
package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SingleWorkArguments(
    val work: PlayableWork,
    val position: Int,
    val tabIndex: Int = 0,
) : BaseArguments()

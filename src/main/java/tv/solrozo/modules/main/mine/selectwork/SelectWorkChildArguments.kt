/*
 * Carries the work type that decides which works the child screen loads and signs up.
 */
package tv.solrozo.modules.main.mine.selectwork

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SelectWorkChildArguments(
    val workType: ActivityWorkType
) : BaseArguments()

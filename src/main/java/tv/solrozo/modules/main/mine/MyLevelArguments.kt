/*
 * Serializable screen arguments that carry only an integer levelType.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyLevelArguments(val levelType: Int) : BaseArguments()

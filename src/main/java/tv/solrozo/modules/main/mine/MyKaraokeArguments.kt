/*
 * Serializable screen arguments. tabIndex selects the tab sum and the work cache.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyKaraokeArguments(
    val tabIndex: Int
) : BaseArguments()

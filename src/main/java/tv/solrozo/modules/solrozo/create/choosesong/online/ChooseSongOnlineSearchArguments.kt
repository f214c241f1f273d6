/*
 * Serializable arguments for the search screen, with an optional title and artist that both
 * default to null.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseSongOnlineSearchArguments(
    val title: String? = null,
    val artist: String? = null
) : BaseArguments()

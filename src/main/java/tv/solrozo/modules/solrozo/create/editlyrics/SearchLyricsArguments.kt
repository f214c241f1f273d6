/*
 * Serializable screen arguments, extending BaseArguments, that carry only the isSong flag.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SearchLyricsArguments(
    val isSong: Boolean
) : BaseArguments()

/*
 * Passes the starting text, a position, and insert and song flags into the lyric-editing screen.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ModifyLyricsArguments(
    val lyric: String,
    val position: Int,
    val insert: Boolean,
    val isSong: Boolean
) : BaseArguments()

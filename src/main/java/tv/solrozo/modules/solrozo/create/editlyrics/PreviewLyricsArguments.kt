/*
 * Serializable arguments that carry the song's name, path, duration and lyrics type into the
 * lyrics preview screen.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType

@Serializable
class PreviewLyricsArguments(
    val songName: String,
    val songPath: String,
    val duration: Int,
    val lyricsType: LyricsType
) : BaseArguments()

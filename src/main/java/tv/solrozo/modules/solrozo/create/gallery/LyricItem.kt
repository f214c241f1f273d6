/*
 * A serializable lyric line: its text, track number, and start and end note indexes.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LyricItem(
    val content: String,
    val track_no: Int,
    val start_note_index: Int,
    val end_note_index: Int
) : BaseModel()

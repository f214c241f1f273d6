/*
 * Serializable model holding a single lyric string, with a fixed serial name as its type
 * identifier.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.LyricsFilterResponse")
class LyricsFilterResponse(
    val lyric: String
) : BaseModel()

/*
 * Serializable request body carrying lyric text and a type string; the serial name sets its type
 * identifier apart from the class path.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.LyricsFilterRequestBody")
class LyricsFilterRequestBody(
    val lyric: String,
    val type: String
) : BaseModel()

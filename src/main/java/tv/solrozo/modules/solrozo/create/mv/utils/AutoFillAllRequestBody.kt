/*
 * Serializable request body pairing a list of lyric entries with an integer shape value.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigLyricsInfo

@Serializable
class AutoFillAllRequestBody(
    val lyrics_list: List<MVConfigLyricsInfo>,
    val shape: Int,
): BaseModel()

/*
 * Serializable lyric entry holding its text with Long start and duration values.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetScoreRequestLyrics(
    val content: String,
    val duration: Long,
    val start: Long,
) : BaseModel()

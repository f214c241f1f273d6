/*
 * Serializable request body carrying per-segment lyric scores plus scoring options.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Snake_case property names become the serialized keys unchanged; only last_score may be null.
 */
@Serializable
class GetSongScoreRequestBody(
    val lyrics_list: List<GetSongScoreRequestSegment>,
    val last_score: Double?,
    val free_style: Boolean,
    val fill_method: Int
) : BaseModel()

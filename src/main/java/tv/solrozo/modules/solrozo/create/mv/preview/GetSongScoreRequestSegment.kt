/*
 * One lyric segment entry inside GetSongScoreRequestBody.lyrics_list.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Every field is non-null and has no default, so each is required when decoding.
 */
@Serializable
class GetSongScoreRequestSegment(val score: Double, val left_secods: Double, val use_sing_video: Boolean) :
    BaseModel()

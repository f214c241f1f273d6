/*
 * Serializable request body with audio and singer ids, artist, title and a list of LyricItem
 * entries.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SongRenderReqBody(
    val audio_id: Int,
    val singer_id: String,
    val artist: String,
    val title: String,
    val lyrics: List<LyricItem>,
) : BaseModel()

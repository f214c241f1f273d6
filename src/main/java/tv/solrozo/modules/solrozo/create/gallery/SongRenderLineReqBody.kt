/*
 * Serializable request body pairing an audio id and singer id with a list of TrackItem entries.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SongRenderLineReqBody(
    val audio_id: Int,
    val singer_id: String,
    val tracks: List<TrackItem>,
) : BaseModel()

/*
 * Serializable payload pairing lyrics and a song duration in milliseconds with photo strings; none
 * of the three fields has a default.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GalleryFillBody(
    val lyrics: List<LyricSimple>,
    val song_duration_ms: Int,
    val photos: List<String>
) : BaseModel()

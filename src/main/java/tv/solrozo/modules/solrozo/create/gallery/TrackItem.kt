/*
 * Serializable track entry holding its number, audio path or URL, millisecond start and duration,
 * krc_content text and lines.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class TrackItem(
    val track_no: Int,
    val audio_path: String = "",
    val audio_url: String = "",
    val start_ms: Long = 0L,
    val duration_ms: Long = 0L,
    val krc_content: String = "",
    val lines:List<LineItem>
): BaseModel()

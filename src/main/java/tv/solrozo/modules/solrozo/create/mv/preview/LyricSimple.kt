/*
 * Serializable lyric line: its text plus start and duration, both Int values named in
 * milliseconds.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LyricSimple(
    val start_ms: Int,
    val duration_ms: Int,
    val content: String,
) : BaseModel() {
}

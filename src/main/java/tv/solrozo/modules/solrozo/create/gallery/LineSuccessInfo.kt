/*
 * A serializable wrapper for a list of TrackItem entries; with no default value, the tracks key
 * must be present when decoding.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LineSuccessInfo(
    val tracks: List<TrackItem>
):BaseModel()

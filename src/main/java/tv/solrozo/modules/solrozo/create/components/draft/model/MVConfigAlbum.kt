/*
 * Serializable album configuration that holds a read-only, ordered list of segments.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigAlbum(
    val segments: List<MVConfigAlbumSegment>
) : BaseModel() {
}

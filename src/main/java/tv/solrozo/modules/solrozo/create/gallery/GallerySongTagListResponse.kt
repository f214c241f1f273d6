/*
 * Wraps the top-level song tags in one serializable object under a list key.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GallerySongTagListResponse(
    val list: List<GallerySongTag>
): BaseModel()

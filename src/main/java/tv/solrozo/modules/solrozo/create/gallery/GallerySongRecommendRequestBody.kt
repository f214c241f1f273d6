/*
 * Serializable paging body with a start offset and a limit that defaults to 20.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GallerySongRecommendRequestBody(
    val start: Int,
    val limit: Int = 20,
) : BaseModel()

/*
 * Serializable query parameters that carry an integer id and scene_type for a video info request.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetVideoInfoRequestQueries(
    val id: Int,
    val scene_type: Int,
) : BaseModel()

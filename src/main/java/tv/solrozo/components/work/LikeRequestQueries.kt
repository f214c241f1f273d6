/*
 * Serializable model holding two integers, with snake_case property names scene_id and scene_type.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class LikeRequestQueries(
    val scene_id: Int,
    val scene_type: Int,
) : BaseModel()

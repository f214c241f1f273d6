/*
 * Serializable query model holding scene id and type plus start and limit integers.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFlowCommentsQueries(
    val scene_id: Int,
    val scene_type: Int,
    val start: Int,
    val limit: Int,
) : BaseModel()

/*
 * Serializable video list result: FlowItem entries plus a nullable seq value.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowVideoListResponse(val list: List<FlowItem>, val seq: String?) : BaseModel()

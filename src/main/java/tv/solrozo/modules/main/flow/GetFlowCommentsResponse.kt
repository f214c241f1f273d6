/*
 * Serializable response whose single non-null property is the comment item list.
 */
package tv.solrozo.modules.main.flow

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetFlowCommentsResponse(
    val list: List<GetFlowCommentsResponseItem>,
) : BaseModel()

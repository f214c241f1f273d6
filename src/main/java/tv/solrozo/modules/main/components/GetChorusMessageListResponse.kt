/*
 * Serializable response pairing a list of chorus message items with a seq string.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetChorusMessageListResponse(
    val list: List<GetChorusMessageListResponseItem>,
    val seq: String,
) : BaseModel()

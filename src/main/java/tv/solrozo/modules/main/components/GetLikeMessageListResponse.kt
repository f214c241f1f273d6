/*
 * Like-message list decoded with kotlinx.serialization: GetLikeMessageListResponseItem entries
 * plus a seq string, both required.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetLikeMessageListResponse(
    val list: List<GetLikeMessageListResponseItem>,
    val seq: String
): BaseModel()

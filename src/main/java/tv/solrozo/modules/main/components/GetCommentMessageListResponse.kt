/*
 * Comment-message list decoded with kotlinx.serialization: GetCommentMessageListResponseItem
 * entries plus a seq string.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetCommentMessageListResponse(
    val list: List<GetCommentMessageListResponseItem>,
    val seq: String
): BaseModel()

/*
 * Holds one serializable message-list response: a user, its list items and a seq string.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * No field has a default, so decoding fails unless all three keys are present.
 */
@Serializable
class GetUserMessageListResponse(
    val user: MessageUserModel,
    val list: List<GetUserMessageListResponseItem>,
    val seq: String,
) : BaseModel()

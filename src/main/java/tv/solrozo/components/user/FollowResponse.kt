/*
 * Serializable response wrapping one integer attention_status; nothing in this file maps it to
 * FollowState.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FollowResponse(val attention_status: Int) : BaseModel()

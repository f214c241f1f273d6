/*
 * Serializable request model holding a receiver id, message content and numeric message type.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SendMessageRequestBody(val receive_id: Int, val official_content: String, val message_type: Int) :
    BaseModel()

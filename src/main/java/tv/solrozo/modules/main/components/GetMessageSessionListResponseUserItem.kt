/*
 * Serializable row for one user's message session: unread count, user details, latest content and
 * time.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * If the input has no item_type, it decodes as -1.
 */
@Serializable
class GetMessageSessionListResponseUserItem(
    val unread: Int,
    val user_image: String,
    val user_id: Int,
    val user_name: String,

    val content: String,
    val message_time: Long,

    val item_type: Int = -1
) : BaseModel()

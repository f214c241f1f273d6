package tv.solrozo.modules.main.chat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class NotificationItemModel(
    /**
     * 消息数量
     */
    val unread: Int,
    /**
     * 消息名称
     */
    val name: String
) : BaseModel()

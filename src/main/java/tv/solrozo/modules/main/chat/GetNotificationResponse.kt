package tv.solrozo.modules.main.chat

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.main.components.GetMessageSessionListResponseUserItem

/**
 * 获取通知 Response
 * @param likeMsg 点赞
 * @param commentMsg 评论
 * @param flowerMsg 鲜花
 * @param officialMsg 系统消息
 * @param userList 消息用户列表
 */
@Serializable
class GetNotificationResponse(

    val likeMsg: NotificationItemModel = NotificationItemModel(0, "点赞"),

    val commentMsg: NotificationItemModel = NotificationItemModel(0, "评论"),

    val flowerMsg: NotificationItemModel = NotificationItemModel(0, "鲜花"),

    val officialMsg: NotificationItemModel = NotificationItemModel(0, "系统消息"),

    val userList: List<GetMessageSessionListResponseUserItem> = emptyList()

) : BaseModel() {}

/*
 * Holds the cached message state: an unread count, the session list, one list per message category
 * and per-user message lists keyed by user id. Reads give an empty list for an unknown id, and
 * removing a message rewrites that user's list and saves the whole model through CacheWriter.
 */
package tv.solrozo.modules.main.components

import tv.solrozo.base.CacheWriter
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MessageData(
    var unreadCount: Int = 0,
    var sessions: GetMessageSessionListResponseV2 = GetMessageSessionListResponseV2(),
    var likeMessageList: List<GetLikeMessageListResponseItem> = emptyList(),
    var commentMessageList: List<GetCommentMessageListResponseItem> = emptyList(),
    var flowerMessageList: List<GetChorusMessageListResponseItem> = emptyList(),
    var officialMessageList: List<GetOfficialMessageListResponseItem> = emptyList(),
    var userMessageMap: HashMap<Int, List<GetUserMessageListResponseItem>> = HashMap()
) : BaseModel() {

    fun getUserMessageList(userId: Int): List<GetUserMessageListResponseItem> {
        return userMessageMap.getOrDefault(userId, emptyList())
    }

    fun removeUserMessage(userId: Int, messageId: Int) {
        // Copies the stored list into a mutable one and writes the copy back. An unknown userId
        // skips the save, while a messageId that is not found still saves an unchanged list.
        userMessageMap[userId]?.toMutableList()
            ?.also {
                it.removeIf { item -> item.id == messageId }
                userMessageMap[userId] = it
                CacheWriter.save(this)
            }
    }
}

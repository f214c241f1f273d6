package tv.solrozo.modules.main.components

import tv.solrozo.base.CacheWriter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.EmptyModel
import tv.solrozo.components.account.AccountManager

/**
 * Holds the user's messages and the unread counts of each kind, kept on disk between launches.
 * Every change of the unread total is posted as an UnreadBadge.
 */
object MessageManager {

    var data: MessageData = MessageData()
        private set

    /**
     * Reads the stored messages, then asks the server for fresh counts when logged in.
     */
    fun load() {
        data = CacheWriter.load(MessageData::class) ?: MessageData()
        if (AccountManager.isLoggedIn()) {
            refreshSessions()
        }
    }

    /**
     * Loads one page of messages of a type (of one chat partner for MessageType.User). A null
     * cursor starts over and replaces the stored list; otherwise the page is appended. Returns the
     * cursor of the next page.
     */
    suspend fun loadMessages(type: MessageType, cursor: String?, userId: Int? = null): String {
        val request = GetMessageListRequest(type, userId, cursor)
        val seq = when (type) {
            MessageType.Like -> NetworkManager.request(request, GetLikeMessageListResponse::class).data.let {
                data.likeMessageList = (if (cursor == null) emptyList() else data.likeMessageList) + it.list
                it.seq
            }
            MessageType.Comment -> NetworkManager.request(request, GetCommentMessageListResponse::class).data.let {
                data.commentMessageList = (if (cursor == null) emptyList() else data.commentMessageList) + it.list
                it.seq
            }
            MessageType.Flower -> NetworkManager.request(request, GetChorusMessageListResponse::class).data.let {
                data.flowerMessageList = (if (cursor == null) emptyList() else data.flowerMessageList) + it.list
                it.seq
            }
            MessageType.Official -> NetworkManager.request(request, GetOfficialMessageListResponse::class).data.let {
                data.officialMessageList = (if (cursor == null) emptyList() else data.officialMessageList) + it.list
                it.seq
            }
            MessageType.User -> NetworkManager.request(request, GetUserMessageListResponse::class).data.let {
                val id = userId ?: 0
                data.userMessageMap[id] = (if (cursor == null) emptyList() else data.getUserMessageList(id)) + it.list
                it.seq
            }
        }
        CacheWriter.save(data)
        return seq
    }

    /**
     * Deletes every message of a type on the server and here.
     */
    suspend fun deleteMessages(type: MessageType) {
        NetworkManager.request(DeleteMessagesRequest(type), EmptyModel::class)
        when (type) {
            MessageType.Like -> data.likeMessageList = emptyList()
            MessageType.Comment -> data.commentMessageList = emptyList()
            MessageType.Flower -> data.flowerMessageList = emptyList()
            MessageType.Official -> data.officialMessageList = emptyList()
            MessageType.User -> data.userMessageMap.clear()
        }
        CacheWriter.save(data)
        refreshSessions()
    }

    /**
     * Marks every message read on the server, then reads the counts again.
     */
    suspend fun clearNotifications() {
        NetworkManager.request(ReadMessageRequest(), EmptyModel::class)
        updateSessions()
    }

    /**
     * Reads the session names and unread counts in the background; failures keep the old ones.
     */
    fun refreshSessions() {
        MainScope().launch {
            try {
                updateSessions()
            } catch (e: Throwable) {
                // The stored counts stay.
            }
        }
    }

    private suspend fun updateSessions() {
        data.sessions = NetworkManager.request(MessageCategoryRequest(), GetMessageSessionListResponseV2::class).data
        data.unreadCount = NetworkManager.request(UnreadAmountRequest(), UnreadAmount::class).data.amount
        CacheWriter.save(data)
        EventBus.getDefault().post(UnreadBadge(data.unreadCount))
    }
}

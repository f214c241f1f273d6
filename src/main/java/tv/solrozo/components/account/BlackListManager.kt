/*
 * Holds the blocked user ids in memory for quick local checks, filling them from the cache and
 * then from the server. isBlacklisted only consults this list, while add, remove and
 * isInMyBlackList call the server and leave the list unchanged until requestUserIdList runs again.
 * clearBlackList wipes both cache and memory.
 */
package tv.solrozo.components.account

import tv.solrozo.base.CacheWriter

import kotlin.collections.emptyList
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager

/**
 * Blacklist management.
 */
object BlackListManager {

    var blackList: List<Int> = emptyList()
        private set
    var blackBeanList: List<Any> = emptyList()

    suspend fun addToBlackList(userId: Int) {
        NetworkManager.request(AddBlackListRequest(userId), EmptyModel::class)
    }

    fun clearBlackList() {
        CacheWriter.clear(GetBlackListUserIdResponse::class)
        blackList = emptyList()
    }

    suspend fun removeFromBlackList(userId: Int) {
        NetworkManager.request(RemoveBlackListRequest(userId), EmptyModel::class)
    }

    /**
     * Asks the server each time instead of reading blackList.
     */
    suspend fun isInMyBlackList(userId: Int): Boolean {
        val response = NetworkManager.request(BlackListRelationRequest(userId), GetBlackListRelationResponse::class)
        return response.data.relation
    }

    fun isBlacklisted(userId: Int): Boolean =
        blackList.contains(userId)

    fun requestUserIdList() {
        val cached = CacheWriter.load(GetBlackListUserIdResponse::class)
        // The cached list is applied at once, so checks work before the server answers; on failure
        // it stays in place and the error is printed.
        blackList = cached?.list ?: emptyList()
        NetworkManager.request(BlackListUserIdRequest(), GetBlackListUserIdResponse::class) { result ->
            runCatching {
                val data = result.getOrThrow().data
                CacheWriter.save(data)
                blackList = data.list
            }.onFailure { it.printStackTrace() }
        }
    }
}

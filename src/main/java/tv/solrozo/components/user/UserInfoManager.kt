/*
 * Keeps per-user follow state and user info in two LRU caches of 500 entries, both keyed by user
 * id, and answers lookups from them before making any NetworkManager request. Every path that
 * learns a new attention_status updates both caches together. The follow state cache gets the
 * mapped FollowState, and any cached user info gets the raw value, so the two caches agree.
 * Suspend variants wrap callback-based or suspending requests. Navigation events go to handlers
 * installed through the setters and do nothing until a handler is set.
 */
package tv.solrozo.components.user

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import app.util2.TryResult
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.ScreenNavigator
import tv.solrozo.libraries.utils.LruCache

/**
 * 用户信息管理器，处理关注交互、关注状态缓存、用户信息获取以及常用网络请求。
 */
object UserInfoManager {
    private var userClickHandler: ((ScreenNavigator?, Int, String?, String?) -> Unit)? = null
    private var followEntryHandler: ((ScreenNavigator?, String, Int) -> Unit)? = null
    /**
     * getFollowState reads this cache before userInfoCache, so a state written by follow wins over
     * a user info entry cached earlier.
     */
    private val followStateCache = LruCache<Int, FollowState>(500)
    private val userInfoCache = LruCache<Int, UserInfoResponse>(500)

    /**
     * 关注指定用户并返回最新的关注状态。
     * @param userId 目标用户ID
     * @return 最新的关注状态
     */
    suspend fun follow(userId: Int): FollowState = suspendCoroutine { continuation ->
        follow(userId) { result ->
            try {
                // getOrThrow rethrows a failed result, so the catch resumes the coroutine with
                // that error instead of a value.
                continuation.resume(result.getOrThrow())
            } catch (x: Throwable) {
                continuation.resumeWithException(x)
            }
        }
    }

    /**
     * 关注指定用户并异步回调最新关注状态。
     * @param userId 目标用户ID
     * @param callback 完成回调，包含最新的关注状态
     */
    fun follow(userId: Int, callback: (TryResult<FollowState>) -> Unit) {
        val request = HoldUserRequest(userId)
        NetworkManager.request(request, FollowResponse::class) { result ->
            try {
                // If the request fails or the data cannot be read, control jumps to the catch
                // before any cache is written, and the callback receives the error.
                val newState = result.getOrThrow().data.attention_status
                val followState = newState.toFollowState()
                followStateCache.put(userId, followState)
                // 同步更新用户信息缓存中的关注状态
                userInfoCache[userId]?.attention_status = newState
                callback(TryResult(followState))
            } catch (x: Throwable) {
                callback(TryResult(x))
            }
        }
    }

    /**
     * 获取用户的关注状态。
     * @param userId 目标用户ID
     * @return 关注状态，未查询过时返回 null
     */
    fun getFollowState(userId: Int): FollowState? {
        // Needs no network: a follow state cache hit comes first, then a state derived from cached
        // user info, and null only when neither cache holds the id.
        followStateCache[userId]?.let { return it }
        return getCachedUserInfo(userId)?.attention_status?.toFollowState()
    }

    /**
     * 获取用户的关注状态，未查询过时返回默认值。
     * @param userId 目标用户ID
     * @param default 默认关注状态索引
     * @return 关注状态
     */
    fun getFollowStateOrDefault(userId: Int, default: Int): FollowState {
        // default is a raw index and goes through the same mapping, so an unknown value such as 99
        // yields NotFollowed.
        return getFollowState(userId) ?: default.toFollowState()
    }

    /**
     * 获取缓存的用户信息响应，未缓存时返回 null。
     * @param userId 目标用户ID
     * @return 缓存的用户信息响应，不存在时为 null
     */
    fun getCachedUserInfo(userId: Int) = userInfoCache[userId]

    /**
     * 获取用户的关注状态，未查询过时发起网络请求。
     * @param userId 目标用户ID
     * @return 关注状态
     */
    suspend fun getFollowStateOrRequest(userId: Int): FollowState {
        // Requests only when both caches miss; the fetched state is then cached for later calls.
        return getFollowState(userId) ?: requestAndCacheFollowState(userId)
    }

    /**
     * 获取用户的鲜花数量。
     * @return 鲜花数量
     */
    suspend fun getUserFlowerAmount(): Int {
        val resp = NetworkManager.request(UserFlowerAmountRequest(), GetUserFlowerAmountResponse::class)
        return resp.data.flower_amount
    }

    /**
     * 获取用户信息，未缓存时发起网络请求。
     * @param userId 目标用户ID
     * @return 用户信息响应
     */
    suspend fun getUserInfo(userId: Int): UserInfoResponse {
        // Returns any cached entry as it is, without refreshing it.
        return getCachedUserInfo(userId) ?: requestAndCacheUserInfo(userId)
    }

    /**
     * 触发关注入口事件。
     * @param navigator 屏幕导航器
     * @param source 事件来源标识
     * @param fid 关注入口ID
     */
    fun onFollowEntry(navigator: ScreenNavigator?, source: String = "Others", fid: Int = 1) {
        // Does nothing when no handler is set; the defaults pass source "Others" and fid 1.
        followEntryHandler?.invoke(navigator, source, fid)
    }

    /**
     * 触发用户点击事件。
     * @param navigator 屏幕导航器
     * @param id 用户ID
     * @param name 用户名称
     * @param icon 用户头像URL
     */
    fun onUserClick(navigator: ScreenNavigator?, id: Int, name: String?, icon: String?) {
        userClickHandler?.invoke(navigator, id, name, icon)
    }

    /**
     * 触发用户选中事件。
     * @param navigator 屏幕导航器
     * @param user 用户数据模型
     */
    fun onUserSelected(navigator: ScreenNavigator?, user: User) {
        // Uses the click handler, so a selected user follows the same path as a clicked user.
        userClickHandler?.invoke(navigator, user.id, user.name, user.icon)
    }

    /**
     * Matches the raw attention_status against each state's index; any other value falls back to
     * NotFollowed.
     */
    private fun Int.toFollowState(): FollowState {
        return when (this) {
            FollowState.NotFollowed.index -> FollowState.NotFollowed
            FollowState.Followed.index -> FollowState.Followed
            FollowState.FollowedEachOther.index -> FollowState.FollowedEachOther
            else -> FollowState.NotFollowed
        }
    }

    private suspend fun requestAndCacheFollowState(userId: Int): FollowState {
        val info = NetworkManager.request(FindHoldRequest(userId), FollowStateResponse::class)
        val newState = info.data.attention_status
        val followState = newState.toFollowState()
        followStateCache.put(userId, followState)
        // Keeps cached user info consistent with the new state, as follow does.
        userInfoCache[userId]?.attention_status = newState
        return followState
    }

    private suspend fun requestAndCacheUserInfo(userId: Int): UserInfoResponse {
        val info = NetworkManager.request(UserInfoRequest(userId), UserInfoResponse::class).data
        userInfoCache.put(userId, info)
        // Also fills followStateCache, so a later getFollowState call is answered from the first
        // cache.
        followStateCache.put(userId, info.attention_status.toFollowState())
        return info
    }

    /**
     * 设置关注入口事件处理回调。
     * @param handler 处理回调，参数为 (导航器, 事件来源, 关注入口ID)
     */
    fun setFollowEntryHandler(handler: ((ScreenNavigator?, String, Int) -> Unit)?) {
        // Passing null removes the handler, which makes onFollowEntry do nothing.
        followEntryHandler = handler
    }

    /**
     * 设置用户点击事件处理回调。
     * @param handler 处理回调，参数为 (导航器, 用户ID, 用户名称, 用户头像URL)
     */
    fun setUserClickHandler(handler: ((ScreenNavigator?, Int, String?, String?) -> Unit)?) {
        userClickHandler = handler
    }
}

/*
 * Keeps each scene's collected flag and tags in two in-memory caches keyed by scene id, and reads
 * or changes them on the server through NetworkManager. Reads check the cache first and fall back
 * to a request. Each successful write stores the server's answer, and tag writes also post an
 * EventBus event. Opening a scene is handed to an externally assigned callback.
 */
package tv.solrozo.components.work

import org.greenrobot.eventbus.EventBus
import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.ScreenNavigator
import tv.solrozo.components.user.User
import tv.solrozo.libraries.utils.LruCache
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object SceneManager {
    /**
     * Must be assigned before openScene is called; while it is null, openScene does nothing.
     */
    var sceneOpenCallback: ((screenNavigator: ScreenNavigator?, workId: Int, workTitle: String, workCoverUrl: String, user: User?) -> Unit)? =
        null

    private val collectCache = LruCache<Int, Boolean>(500) // key = sceneId
    private val tagsCache = LruCache<Int, List<String>>(500) // key = sceneId

    fun openScene(
        screenNavigator: ScreenNavigator?,
        workId: Int,
        workTitle: String,
        workCoverUrl: String,
        user: User?
    ) {
        sceneOpenCallback?.invoke(
            screenNavigator,
            workId,
            workTitle,
            workCoverUrl,
            user
        )
    }

    /**
     * A cached value returns at once with no request; on a miss the server's answer is cached and
     * returned, and a failing request propagates to the caller.
     */
    suspend fun fetchCollected(sceneId: Int): Boolean {
        getCachedCollected(sceneId)?.let { return it }
        return requestAndCacheCollectState(sceneId)
    }

    /**
     * Turns the callback form into a suspend call: getOrThrow rethrows a failed result, which then
     * resumes the coroutine with that exception.
     */
    suspend fun collectSceneSuspend(sceneId: Int, wantCollected: Boolean): Boolean =
        suspendCoroutine { cont ->
            collectScene(sceneId, wantCollected) { r ->
                try {
                    cont.resume(r.getOrThrow())
                } catch (t: Throwable) {
                    cont.resumeWithException(t)
                }
            }
        }

    fun collectScene(
        sceneId: Int,
        wantCollected: Boolean,
        callback: (TryResult<Boolean>) -> Unit
    ) {
        // 当前状态优先用缓存，没有就用入参兜底
        val currentCollected = isCollectedOrDefault(sceneId, wantCollected)
        // With no cached entry, wantCollected alone is the current state; a cached state always
        // overrides it. A collected scene is uncollected, any other one collected.
        val request = if (currentCollected) {
            CancelCollectSceneRequest(sceneId)
        } else {
            CollectSceneRequest(sceneId)
        }
        // Example: cached false with wantCollected true sends CollectSceneRequest. The callback
        // gets the server's collected value, and on failure the cache keeps its old entry.
        NetworkManager.request(request, CollectSceneResponse::class) { r ->
            try {
                val response = r.getOrThrow().data
                // 用服务端返回更新缓存
                collectCache.put(sceneId, response.collected)
                callback(TryResult(response.collected))
            } catch (t: Throwable) {
                callback(TryResult(t))
            }
        }
    }

    fun isCollectedOrDefault(sceneId: Int, default: Boolean): Boolean =
        getCachedCollected(sceneId) ?: default

    suspend fun setTags(sceneId: Int, tags: List<String>) {
        // Cache and event follow only after this request returns, so a throwing request leaves
        // both untouched; the response body is ignored.
        NetworkManager.request(
            SceneTagsUpdateRequest(sceneId, tags.toTypedArray()),
            EmptyModel::class
        )
        tagsCache.put(sceneId, tags)
        // 发事件
        EventBus.getDefault().post(SceneTagsHolder(sceneId, tags))
    }

    /**
     * 返回缓存的标签，没有缓存时返回 default
     */
    fun getTagsOrDefault(sceneId: Int, default: List<String>): List<String> =
        getCachedTags(sceneId) ?: default

    /**
     * 优先返回缓存的标签，没有再用 raw（“A-B-C”）解析
     */
    fun parseTagsOrCached(sceneId: Int, raw: String?): List<String> {
        // The raw string is split even when the cache hits; with no cache, "A-B-C" gives [A, B, C]
        // and null gives an empty list.
        val firstCached = getTagsOrDefault(
            sceneId, default = raw?.split("-").orEmpty()
        )
        return firstCached
    }

    /**
     * Clears only tags; collected flags stay cached.
     */
    fun clearTagsCache() = tagsCache.clear()

    private suspend fun requestAndCacheCollectState(sceneId: Int): Boolean {
        val resp = NetworkManager.request(
            IsCollectSceneRequest(sceneId),
            IsCollectSceneResponse::class
        ).data
        collectCache.put(sceneId, resp.collected)
        return resp.collected
    }

    /**
     * Null means no cached entry, which callers treat as a miss.
     */
    private fun getCachedCollected(sceneId: Int): Boolean? = collectCache.get(sceneId)
    private fun getCachedTags(sceneId: Int): List<String>? = tagsCache.get(sceneId)

}

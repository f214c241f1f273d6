/*
 * Holds per-work overrides that take precedence over values the caller already has: each getter
 * returns the cached entry for the work id, or the caller's default when there is none. The
 * suspend methods send a server request first and write to the cache only if that request returns
 * without throwing, so a failed request leaves the old value in place. Hidden status lives in two
 * separate maps. hiddenFlags is written by setHidden and setUrls and read by isHidden and
 * isCached, while hiddenStates is written by switchHidden and read by isHiddenState.
 */
package tv.solrozo.components.work

import android.graphics.Bitmap
import org.greenrobot.eventbus.EventBus
import java.io.File
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.libraries.utils.LruCache

/**
 * 个人作品的缓存
 */
class MyWorkCache {
    /**
     * 隐藏/显示状态
     */
    val hiddenStates = LruCache<Int, Any>(500)

    /**
     * 是否置顶
     */
    val topStates = LruCache<Int, Any>(500)

    /**
     * 是否隐藏/显示
     */
    val hiddenFlags = LruCache<Int, Any>(500)

    /**
     * 作品名称
     */
    val workNames = LruCache<Int, Any>(500)

    /**
     * 用于缓存 logo 地址
     */
    val covers = LruCache<Int, Any>(500)

    /**
     * 用于缓存下载地址
     */
    val urlPairs = LruCache<Int, Any>(500)

    fun setHidden(workId: Int, hide: Boolean) {
        hiddenFlags.put(workId, hide)
    }
    
    /**
     * The pair is always stored, but only a non-empty address clears the hidden flag. If both
     * addresses are empty, the flag keeps whatever value it had.
     */
    fun setUrls(workId: Int, cdnUrl: String, originUrl: String) {
        val pair = WorkDownloadTask(cdnUrl, originUrl)
        urlPairs.put(workId, pair)

        // 有下载地址时取消隐藏
        if (cdnUrl.isNotEmpty() || originUrl.isNotEmpty()) {
            setHidden(workId, false)
        }
    }

    /**
     * 本地文件存在，或未被隐藏时返回 true
     */
    fun isCached(workId: Int, currentState: Boolean, localFile: File?): Boolean {
        // An existing local file wins over the hidden flag. For example, with no file, no
        // hiddenFlags entry and currentState true, isHidden returns true, so the result is false.
        if (localFile != null && localFile.exists()) {
            return true
        }

        return !isHidden(workId, currentState)
    }

    /**
     * 获取 logo 地址，优先使用缓存
     *
     * @param workId        作品 id
     * @param defCover      默认 logo 地址
     *
     * @return 如果缓存中存在，返回缓存的 logo 地址，否则返回默认的
     */
    fun getCover(workId: Int, defCover: String): String {
        return (covers.get(workId) as String?) ?: defCover
    }

    fun isHidden(workId: Int, defHide: Boolean): Boolean {
        return hiddenFlags.get(workId) as Boolean? ?: defHide
    }

    fun isHiddenState(workId: Int, defHide: Boolean): Boolean {
        return (hiddenStates.get(workId) as Boolean?) ?: defHide
    }

    fun getWorkName(workId: Int, defName: String): String {
        return (workNames.get(workId) as String?) ?: defName
    }

    fun isOnTop(workId: Int, defOnTop: Boolean): Boolean {
        return (topStates.get(workId) as Boolean?) ?: defOnTop
    }

    fun getUrlPair(workId: Int): WorkDownloadTask? {
        return urlPairs.get(workId) as WorkDownloadTask?
    }

    fun getUrlPairOrDefault(workId: Int, cdnUrl: String, originUrl: String): WorkDownloadTask {
        return getUrlPair(workId) ?: WorkDownloadTask(cdnUrl, originUrl)
    }

    /**
     * 变更作品状态
     */
    suspend fun switchHidden(workId: Int, hide: Boolean) {
        val request = WorkSetHideRequest(workId, hide)
        NetworkManager.request(request, EmptyModel::class)
        // The cache is written before the event is posted, so a subscriber that reads
        // isHiddenState gets the new value.
        hiddenStates.put(workId, hide)
        EventBus.getDefault().post(WorkHideState(request.workId, request.hide))
    }

    suspend fun switchOnTop(workId: Int, top: Boolean) {
        val request = WorkOnTopRequest(workId, top)
        NetworkManager.request(request, EmptyModel::class)
        topStates.put(workId, top)
        EventBus.getDefault().post(WorkOnTopEvent())
    }

    suspend fun updateCover(workId: Int, bitmap: Bitmap) {
        // The cover is cached as the CDN URL of the remote path that saveCover uploaded, not as a
        // local file path.
        val key = MyWorkManager.saveCover(workId, bitmap)
        covers.put(workId, UrlResolver.getCdnUrl(key))
    }

    suspend fun updateWorkName(workId: Int, name: String) {
        val request = UpdateTitleRequest(workId, name)
        // The name is cached only after the request returns without throwing.
        NetworkManager.request(request, EmptyModel::class)
        workNames.put(workId, name)
    }
}

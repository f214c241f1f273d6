/*
 * Pages a user's works from the network into a video list without requiring login. doLoadMore
 * fetches the current page and doReload fetches page 1. On success, each hands the callback the
 * works plus an action that advances page; on failure, it passes null instead of that action.
 */
package tv.solrozo.modules.main.user

import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import kotlinx.serialization.Serializable

@Serializable
class UserKaraokeScopedData : VideoListScopedData<UserWork>() {
    /**
     * onLogout resets this to 1.
     */
    private var page: Int = 1
    var userId: Int = 0

    override val needLogin: Boolean
        get() = false

    override fun onLogout() {
        page = 1
    }

    override fun doLoadMore(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        val req = UserDraftVideoRequest(userId, page)
        NetworkManager.request(req, UserVideoResponse::class) { result: TryResult<*> ->
            try {
                result as TryResult<ApiResponse<UserVideoResponse>>
                val data = result.getOrThrow().data
                // Positions continue after the items already held: with 20 held, the new works get
                // positions 20, 21 and so on.
                val start = getData().size
                val works = data.scene.mapIndexed { index, item ->
                    item.toUserWork(data.user, position = index + start)
                }
                callback(TryResult.success(works)) {
                    // Runs only if the callback invokes it, so page advances only once a result is
                    // accepted.
                    page += 1
                }
            } catch (e: Throwable) {
                // No page action is passed on failure, so the next call requests the same page.
                callback(TryResult.failure<Nothing>(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        val req = UserDraftVideoRequest(userId, 1)
        NetworkManager.request(req, UserVideoResponse::class) { result: TryResult<*> ->
            try {
                result as TryResult<ApiResponse<UserVideoResponse>>
                val data = result.getOrThrow().data
                val works = data.scene.mapIndexed { index, item ->
                    item.toUserWork(data.user, position = index)
                }
                // the first page is loaded, so the next load asks for the second one
                callback(TryResult.success(works)) {
                    page = 2
                }
            } catch (e: Throwable) {
                callback(TryResult.failure<Nothing>(e), null)
            }
        }
    }
}

/*
 * Pages through a user's published videos for a video list and keeps the next page number between
 * calls. Reload fetches page 1 and sets the counter to 2. Load-more fetches the current page and
 * numbers its items after those already held. The page only advances through the lambda passed
 * back on success.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

@Serializable
class UserWorkScopedData : VideoListScopedData<UserWork>() {
    private var page: Int = 1
    var userId: Int = 0

    override fun doLoadMore(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(UserPublishedVideoRequest(userId, page), UserVideoResponse::class) { result: TryResult<ApiResponse<UserVideoResponse>> ->
            try {
                // A failed result throws from getOrThrow and is reported through the catch.
                val value: UserVideoResponse = result.getOrThrow().data
                val works: List<UserWork> = value.scene.mapIndexed { index, item ->
                    val workIndex: Int = index + getData().size
                    item.toUserWork(user = value.user, position = workIndex)
                }
                // The caller runs this lambda to commit the page. Failures pass null, so the same
                // page is requested again next time.
                callback(TryResult<List<UserWork>>(works)) {
                    page++
                }
            } catch (e: Throwable) {
                callback(TryResult<List<UserWork>>(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(UserPublishedVideoRequest(userId, 1), UserVideoResponse::class) { result: TryResult<ApiResponse<UserVideoResponse>> ->
            try {
                val value: UserVideoResponse = result.getOrThrow().data
                val works: List<UserWork> = value.scene.mapIndexed { index, item ->
                    item.toUserWork(user = value.user, position = index)
                }
                callback(TryResult<List<UserWork>>(works)) {
                    // The next load-more continues with the second page
                    page = 2
                }
            } catch (e: Throwable) {
                callback(TryResult<List<UserWork>>(e), null)
            }
        }
    }

    override fun onLogout() {
        page = 1
    }

    /**
     * Loading works without a signed-in user.
     */
    override val needLogin: Boolean
        get() = false
}

/*
 * Loads a user's liked videos page by page for a video list. doLoadMore fetches the next page and
 * doReload fetches the first, and each turns the response scenes into UserWork items with running
 * offsets. Each success hands back a commit action, so paging moves only after the caller applies
 * the results. Failures pass null instead. onLogout resets paging.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import app.util2.TryResult

@Serializable
class UserActivityScopedData : VideoListScopedData<UserWork>() {
    /**
     * The next page that doLoadMore requests. It starts at 1 and becomes 2 after a committed
     * reload.
     */
    private var page: Int = 1

    var userId: Int = 0

    override val needLogin: Boolean
        get() = false

    override fun doLoadMore(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        val request = UserLikedVideoRequest(userId, page)

        NetworkManager.request(request, UserVideoResponse::class) { result ->
            try {
                val response = result.getOrThrow().data

                // Offsets continue from the items already held: with 20 loaded, the first new item
                // is passed 20.
                val size = getData().size

                val results = response.scene.mapIndexed { i, item ->
                    item.toUserWork(response.user, size + i)
                }

                // The page counter only advances once the caller commits the results
                callback(TryResult(results)) { page++ }
            } catch (e: Throwable) {
                // No commit action is given here, so page stays unchanged and a retry asks for the
                // same page.
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<UserWork>>, (() -> Unit)?) -> Unit) {
        // A reload always fetches the first page; page itself changes only when the caller commits.
        val request = UserLikedVideoRequest(userId, 1)

        NetworkManager.request(request, UserVideoResponse::class) { result ->
            try {
                val response = result.getOrThrow().data

                val results = response.scene.mapIndexed { i, item ->
                    item.toUserWork(response.user, i)
                }

                // Page 1 was just fetched, so the next load-more asks for page 2.
                callback(TryResult(results)) { page = 2 }
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun onLogout() {
        page = 1
    }
}

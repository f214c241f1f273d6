/*
 * Loads a user's videos one page at a time for a video list and turns each scene item into a
 * UserMaterial with a running list position. doLoadMore asks for the current page, and doReload
 * always asks for page 1. Each success hands the callback the mapped list plus a closure that
 * moves the page counter, so the counter changes only when the caller runs it or on logout. A
 * failed request or mapping error reaches the callback with a null closure, which leaves the page
 * unchanged.
 */
package tv.solrozo.modules.solrozo.scene

import app.util2.TryResult
import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

@Serializable
class UserFaceSceneScopedData : VideoListScopedData<UserMaterial>() {

    /**
     * Next page doLoadMore requests; it starts at 1 and is only changed by the callback closures
     * and onLogout.
     */
    private var page: Int = 1

    var userId: Int = 0

    override fun doLoadMore(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(UserVideoRequest(userId, page), UserVideoResponse::class) { result ->
            try {
                val response = result.getOrThrow().data
                // Positions continue after the items already held: with 20 loaded, the third new
                // item (index 2) gets position 22.
                callback(
                    TryResult(response.scene.mapIndexed { index, materialFlowItemContent -> materialFlowItemContent.toUserMaterial(response.user, index + getData().size) }),
                    { page++ }
                )
            } catch (t: Throwable) {
                callback(TryResult(t), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(UserVideoRequest(userId, 1), UserVideoResponse::class) { result ->
            try {
                val response = result.getOrThrow().data
                // Positions start at 0 on reload, and the next load-more fetches the second page.
                callback(
                    TryResult(response.scene.mapIndexed { index, materialFlowItemContent -> materialFlowItemContent.toUserMaterial(response.user, index) }),
                    { page = 2 }
                )
            } catch (t: Throwable) {
                callback(TryResult(t), null)
            }
        }
    }

    override val needLogin: Boolean
        get() = false

    /**
     * Logout returns paging to the first page.
     */
    override fun onLogout() {
        page = 1
    }

}

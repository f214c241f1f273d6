package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

@Serializable
class UserSceneScopedData : VideoListScopedData<UserMaterial>() {

    /**
     * Holds the next page to request; it starts at 1.
     */
    private var page = 1
    var userId = 0

    override val needLogin: Boolean
        get() = false

    override fun onLogout() {
        // Logging out restarts paging from the first page.
        page = 1
    }

    override fun doReload(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        val request = UserVideoRequest(userId, 1)
        NetworkManager.request(request, UserVideoResponse::class) { result ->
            try {
                val entity = result.getOrThrow().data
                // Each item's position is its index in this response.
                val materialList = entity.scene.mapIndexed { i, it ->
                    it.toUserMaterial(entity.user, i)
                }
                // The page moves on only through this continuation, which is handed back with the
                // results, so the next load-more fetches the second page.
                callback(TryResult(materialList)) {
                    page = 2
                }
            } catch (e: Throwable) {
                // A null continuation on failure leaves the page unchanged.
                callback(TryResult(e), null)
            }
        }
    }

    override fun doLoadMore(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        val request = UserVideoRequest(userId, page)
        NetworkManager.request(request, UserVideoResponse::class) { result ->
            try {
                val entity = result.getOrThrow().data
                // positions continue after the items already loaded
                val size = getData().size
                val materialList = entity.scene.mapIndexed { i, it ->
                    it.toUserMaterial(entity.user, i + size)
                }
                // Same rule as in reload: the page moves on only with a successful result.
                callback(TryResult(materialList)) {
                    page++
                }
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }
}

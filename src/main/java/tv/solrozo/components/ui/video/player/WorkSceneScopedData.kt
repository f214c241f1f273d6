/*
 * Holds the scenes of one work as serializable video-list data: reload requests the scene list for
 * workId and maps each item, with its user and list index, to a UserMaterial, while load-more
 * always answers with a NoneException failure, so only one page ever loads.
 */
package tv.solrozo.components.ui.video.player

import app.util2.TryResult
import kotlinx.serialization.Serializable
import tv.solrozo.base.NoneException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.scene.toUserMaterial
import tv.solrozo.modules.solrozo.scene.UserMaterial

@Serializable
class WorkSceneScopedData : VideoListScopedData<UserMaterial>() {

    /**
     * Read by doReload when it builds the request, so set it before reloading.
     */
    var workId: Int = 0

    private var page: Int = 1

    override fun doLoadMore(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        callback(TryResult(NoneException()), null)
    }

    override fun doReload(callback: (TryResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(SceneListRequest(workId), SceneListResponse::class) { result ->
            try {
                // Anything thrown here, by getOrThrow() or the mapper, reaches the callback as a
                // failed result.
                val materials = result.getOrThrow().data.list.mapIndexed { i, item -> item.scene.toUserMaterial(item.user, i) }
                callback(TryResult(materials), null)
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun onLogout() {
        page = 1
    }

}

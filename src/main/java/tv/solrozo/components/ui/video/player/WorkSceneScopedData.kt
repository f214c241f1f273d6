package tv.solrozo.components.ui.video.player

import result.CallResult
import kotlinx.serialization.Serializable
import tv.solrozo.base.NoneException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.scene.MyFaceMaterialMapper
import tv.solrozo.modules.solrozo.scene.UserMaterial

@Serializable
class WorkSceneScopedData : VideoListScopedData<UserMaterial>() {

    /**
     * Read when the request is built, so set it before reloading.
     */
    var workId: Int = 0

    private var page: Int = 1

    override fun doLoadMore(callback: (CallResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        // Only one page exists: loading more always reports NoneException.
        callback(CallResult(NoneException()), null)
    }

    override fun doReload(callback: (CallResult<List<UserMaterial>>, (() -> Unit)?) -> Unit) {
        NetworkManager.instance.send(SceneListRequest(workId), SceneListResponse::class) { result ->
            try {
                // Anything thrown here, by get() or the mapper, reaches the callback as a failed
                // result.
                val materials = result.get().data.list.mapIndexed { i, item -> MyFaceMaterialMapper.map(item.scene, item.user, i) }
                callback(CallResult(materials), null)
            } catch (e: Throwable) {
                callback(CallResult(e), null)
            }
        }
    }

    override fun onLogout() {
        page = 1
    }

}

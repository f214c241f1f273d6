package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

/**
 * The user's activity works for the mine tab, paged; sum is the total the server reports.
 */
@Serializable
class MyActivityScopedData : VideoListScopedData<MyWork>() {

    private var page = 1

    var tabIndex = 0

    override fun onLogout() {
        page = 1
    }

    override fun doLoadMore(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyActivityWorksRequest(page)
        NetworkManager.request(request, GetMyActivityWorksResponse::class) {
            try {
                val response = it.getOrThrow().data
                // New items are numbered after the ones already loaded.
                val index = getData().size
                val list = response.list.mapIndexed { offset, item ->
                    item.toMyWork(index + offset, tabIndex)
                }
                callback(TryResult(list), { page++ })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyActivityWorksRequest(1)
        NetworkManager.request(request, GetMyActivityWorksResponse::class) {
            try {
                val response = it.getOrThrow().data
                setSum(response.sum)
                val list = response.list.mapIndexed { index, item ->
                    item.toMyWork(index, tabIndex)
                }
                callback(TryResult(list), { page = 2 })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }
}

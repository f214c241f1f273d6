package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.HttpResult
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

@Serializable
class MyKaraokeScopedData : VideoListScopedData<MyWork>() {

    private var page = 1

    var tabIndex = 0

    /**
     * Resets paging so the next load starts from the first page.
     */
    override fun onLogout() {
        page = 1
    }

    override fun doLoadMore(callback: (TryResult<*>, (() -> Unit)?) -> Unit) {
        val request = MyKaraokeWorksRequest(page)
        NetworkManager.request(request, GetMyKaraokeWorksResponse::class) {
            try {
                val curList = (it.getOrThrow() as HttpResult<*>).data as GetMyKaraokeWorksResponse
                // Item indexes continue after the loaded items. With 20 loaded, the new page's
                // items get 20, 21 and so on.
                val index = data.size
                val list = curList.list.mapIndexed { index1, item ->
                    item.toMyWork(index + index1, tabIndex)
                }
                // The page advances only through this success callback. Failures pass null, so the
                // same page is requested again.
                callback(TryResult(list), { page++ })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<*>, (() -> Unit)?) -> Unit) {
        val request = MyKaraokeWorksRequest(1)
        NetworkManager.request(request, GetMyKaraokeWorksResponse::class) {
            try {
                val curList = (it.getOrThrow() as HttpResult<*>).data as GetMyKaraokeWorksResponse
                // The total is refreshed only on reload.
                sum = curList.sum
                val list = curList.list.mapIndexed { index, item ->
                    item.toMyWork(index, tabIndex)
                }
                // Reload always fetches page 1, so the next load-more asks for page 2.
                callback(TryResult(list), { page = 2 })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }
}

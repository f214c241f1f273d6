/*
 * Fetches the user's karaoke works page by page through NetworkManager and maps each entry to a
 * MyWork tagged with its overall list position and the current tabIndex. doReload always requests
 * page 1, records the total with setSum and hands back a step that sets the next page to 2.
 * doLoadMore requests the stored page and hands back a step that advances it. On failure both pass
 * a null step, so page is not changed here and the same page is requested again.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData

@Serializable
class MyKaraokeScopedData : VideoListScopedData<MyWork>() {

    /**
     * This is the next page number to request. It starts at 1 and onLogout resets it to 1.
     */
    private var page = 1

    var tabIndex = 0

    override fun onLogout() {
        page = 1
    }

    override fun doLoadMore(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyKaraokeWorksRequest(page)
        NetworkManager.request(request, GetMyKaraokeWorksResponse::class) {
            try {
                val response = it.getOrThrow().data
                // Positions continue from the current list size. With 20 items loaded, the third
                // entry of the page gets position 22.
                val index = getData().size
                val list = response.list.mapIndexed { indexInPage, item ->
                    item.toMyWork(index + indexInPage, tabIndex)
                }
                // The page++ is passed to the base class as a callback instead of running here.
                callback(TryResult(list), { page++ })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyKaraokeWorksRequest(1)
        NetworkManager.request(request, GetMyKaraokeWorksResponse::class) {
            try {
                val response = it.getOrThrow().data
                setSum(response.sum)
                val list = response.list.mapIndexed { index, item ->
                    item.toMyWork(index, tabIndex)
                }
                // The page is set to 2 rather than incremented, because a reload always fetches
                // page 1.
                callback(TryResult(list), { page = 2 })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }
}

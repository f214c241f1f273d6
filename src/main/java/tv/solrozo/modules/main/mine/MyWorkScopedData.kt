/*
 * Fetches the user's works page by page over the network and turns each batch into MyWork items
 * tagged with tabIndex. Every success reaches the callback with a commit action, and page only
 * moves when that action runs. Reload always asks for page 1, records the total with setSum, and
 * its commit sets page to 2. Load-more asks for the current page, and its commit adds one.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import app.util2.TryResult

@Serializable
class MyWorkScopedData : VideoListScopedData<MyWork>() {
    private var page: Int = 1
    var tabIndex: Int = 0

    override fun doLoadMore(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyWorksRequest(this.page)
        NetworkManager.request(request, GetMyWorksResponse::class) { data ->
            try {
                val body = data.getOrThrow().data
                // Positions continue after items already held: with 20 loaded, the new batch
                // starts at 20.
                val size = getData().size
                val result =
                    body.list.mapIndexed { i, it ->
                        it.toMyWork(i + size, tabIndex)
                    }
                // The page advances only once the caller accepts the batch, so a rejected load
                // asks for the same page again.
                callback(TryResult(result)) {
                    page++
                }
            } catch (t: Throwable) {
                // Any exception, including one from getOrThrow, goes back with no commit action,
                // so page stays as it was.
                callback(TryResult(t), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        val request = MyWorksRequest(1)
        NetworkManager.request(request, GetMyWorksResponse::class) { data ->
            try {
                val body = data.getOrThrow().data
                // Only a reload updates the total.
                setSum(body.sum)
                val result = body.list.mapIndexed { i, it ->
                    it.toMyWork(i, tabIndex)
                }
                // The next load-more continues with the second page.
                callback(TryResult(result)) {
                    page = 2
                }
            } catch (t: Throwable) {
                callback(TryResult(t), null)
            }
        }
    }

    override fun onLogout() {
        page = 1
    }
}

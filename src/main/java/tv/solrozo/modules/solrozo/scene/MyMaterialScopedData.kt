/*
 * Pages the material list from the network for a video list. A reload fetches the first page and
 * the total. Load-more continues from a stored cursor. Each success returns the rows plus a step
 * that advances that cursor.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import app.util2.TryResult

@Serializable
class MyMaterialScopedData : VideoListScopedData<MyMaterial>() {
    /** 加载更多时请求携带的游标 */
    private var requestSeq: String? = null

    override fun doLoadMore(callback: (TryResult<List<MyMaterial>>, (() -> Unit)?) -> Unit) {
        val request = MySceneRequest(requestSeq)
        NetworkManager.request(request, MySceneResponse::class) {
            try {
                val result = it.getOrThrow().data
                // Positions continue after the rows already held, so with 10 loaded the first new
                // row gets 10.
                val rows = result.list.mapIndexed { index, row ->
                    row.toMyMaterialFromFlowItem(getData().size + index)
                }
                // The cursor is stored only when the second argument is invoked; failures pass
                // null, so the old cursor stays.
                callback(TryResult(rows), { requestSeq = result.seq })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyMaterial>>, (() -> Unit)?) -> Unit) {
        // An empty cursor asks for the first page, and positions restart at 0.
        val request = MySceneRequest("")
        NetworkManager.request(request, MySceneResponse::class) {
            try {
                val result = it.getOrThrow().data
                setSum(result.amount)
                val rows = result.list.mapIndexed { index, row ->
                    row.toMyMaterialFromFlowItem(index)
                }
                callback(TryResult(rows), { requestSeq = result.seq })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun onLogout() {
        requestSeq = null
    }
}

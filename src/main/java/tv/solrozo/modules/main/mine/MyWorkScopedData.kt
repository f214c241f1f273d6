package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import app.util2.TryResult

@Serializable
class MyWorkScopedData : VideoListScopedData<MyWork>() {
    private var page: Int = 1
    var tabIndex: Int = 0

    override fun doLoadMore(callback: LoadDataCallbackType<MyWork>) {
        val request = MyWorksRequest(this.page)
        NetworkManager.request<GetWorkResponse>(request) { data ->
            try {
                // Both the outer result and the inner payload are unwrapped. Any failure here,
                // including the cast, goes to the catch and is reported with no retry action.
                val body = data.getOrThrow().getOrThrow() as GetWorkResponse
                // `this.data` is the list already held, not the lambda's `data`. Its size offsets
                // new indices, so with 20 items held, the batch is numbered from 20.
                val size = this.data.size
                val result =
                    body.list.mapIndexed { i, it ->
                        it.toMyWork(i + size, tabIndex)
                    }
                // On success, the retry action re-runs load-more on this same instance.
                callback(TryResult(result)) {
                    retryLoadMore(this)
                }
            } catch (t: Throwable) {
                callback(TryResult(t), null)
            }
        }
    }

    override fun doReload(callback: LoadDataCallbackType<MyWork>) {
        // Reload always asks for page 1 and numbers from 0. Only reload updates sum.
        val request = MyWorksRequest(1)
        NetworkManager.request<GetWorkResponse>(request) { data ->
            try {
                val body = data.getOrThrow().getOrThrow() as GetWorkResponse
                sum = body.sum
                val result = body.list.mapIndexed { i, it ->
                    it.toMyWork(i, tabIndex)
                }
                callback(TryResult(result)) {
                    retryReload(this)
                }
            } catch (t: Throwable) {
                callback(TryResult(t), null)
            }
        }
    }

    /**
     * After logout, the next load-more asks for page 1 again.
     */
    override fun onLogout() {
        page = 1
    }
}

/*
 * Pages search results as playable works: doReload fetches the first page without a seq, and
 * doLoadMore sends the stored seq to continue. A response's seq is stored only through the closure
 * handed to the callback, so the cursor moves when the caller runs that closure, not when the
 * response arrives. Each work's index counts on from the current getData() size.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import tv.solrozo.modules.main.components.work.PlayableWork
import app.util2.TryResult

@Serializable
class SearchWorkScopedData : VideoListScopedData<PlayableWork>() {
    /**
     * Cursor taken from the last applied response; null makes the next request start over from the
     * first page.
     */
    private var seq: String? = null
    var searchType: String = ""
    var word: String = ""

    override fun doLoadMore(callback: (TryResult<List<PlayableWork>>, (() -> Unit)?) -> Unit) {
        val task = SearchRequest(searchType = searchType, word = word, seq = seq)
        NetworkManager.request(task, VideoSearchResponse::class) { result ->
            try {
                val response = result.getOrThrow().data
                // Offsets the indices, so with 20 items already held, a page of 10 gets indices 20
                // to 29.
                val oldSize = getData().size
                val rawWorks = response.list
                val works = rawWorks.mapIndexed { index, rawWork ->
                    rawWork.scene.toPlayableWork(rawWork.user, index + oldSize)
                }
                callback(TryResult(works)) {
                    seq = response.seq
                }
            } catch (e: Throwable) {
                // No closure is passed on failure, so seq keeps its previous value.
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<PlayableWork>>, (() -> Unit)?) -> Unit) {
        // An empty word skips the network, gives an empty list and clears the cursor.
        if (word.isEmpty()) {
            callback(TryResult(emptyList())) {
                seq = null
            }
            return
        }
        val task = SearchRequest(searchType = searchType, word = word, seq = null)
        NetworkManager.request(task, VideoSearchResponse::class) { result ->
            try {
                val response = result.getOrThrow().data
                val rawWorks = response.list
                val works = rawWorks.mapIndexed { index, rawWork ->
                    rawWork.scene.toPlayableWork(rawWork.user, index)
                }
                callback(TryResult(works)) {
                    seq = response.seq
                }
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun onLogout() {
        seq = null
    }

    override val needLogin: Boolean
        get() = false
}

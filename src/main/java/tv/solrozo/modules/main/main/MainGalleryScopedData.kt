/*
 * Fetches pages of the album list through NetworkManager and turns each item into a MyWork for the
 * VideoListScopedData base. Both loads answer through the callback. On success they pass the works
 * plus a closure that moves the page counter, so page only changes when the caller runs that
 * closure. On failure they pass the error with null instead. onLogout puts the counter back to the
 * first page.
 */
package tv.solrozo.modules.main.main

import kotlinx.serialization.Serializable
import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import tv.solrozo.modules.main.mine.MyWork

@Serializable
class MainGalleryScopedData : VideoListScopedData<MyWork>() {
    private var page: Int = 1
    var tabIndex: Int = 0

    override fun doLoadMore(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(
            GetUserAlbumListRequest(page),
            GetGalleryWorkResponse::class
        ) { result ->
            try {
                val resp = result.getOrThrow().data
                val startIndex = getData().size
                // Indices carry on from the items already held: with 20 loaded, the first new work
                // gets index 20. Each work also carries the current tabIndex.
                val works = resp.list.mapIndexed { index, item -> item.toMyWork(startIndex + index, tabIndex) }
                callback(TryResult(works), { page++ })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyWork>>, (() -> Unit)?) -> Unit) {
        NetworkManager.request(
            GetUserAlbumListRequest(1),
            GetGalleryWorkResponse::class
        ) { result ->
            try {
                val resp = result.getOrThrow().data
                val works = resp.list.mapIndexed { index, item -> item.toMyWork(index, tabIndex) }
                // A reload has used page 1, so the next load-more asks for page 2.
                callback(TryResult(works), { page = 2 })
            } catch (e: Throwable) {
                callback(TryResult(e), null)
                e.printStackTrace()
            }
        }
    }

    override fun onLogout() {
        page = 1
    }
}

/*
 * Serves a fixed in-memory video list: reload returns the current videoData, load-more always
 * returns an empty list, and no login is needed.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import app.util2.TryResult

@Serializable
open class DefaultVideoListScopedData<T : ArgumentSource> : VideoListScopedData<T>() {
    var videoData = listOf<T>()

    override fun onLogout() {
        // No operation required
    }

    override fun doReload(callback: (TryResult<List<T>>, (() -> Unit)?) -> Unit) {
        // The callback also receives an empty follow-up action.
        callback(TryResult(videoData)) { }
    }

    override fun doLoadMore(callback: (TryResult<List<T>>, (() -> Unit)?) -> Unit) {
        callback(TryResult(listOf())) { }
    }

    override val needLogin: Boolean
        get() = false
}

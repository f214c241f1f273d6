/*
 * Runs CoverFrameLoader on the IO dispatcher and reports the outcome to callback: null on success,
 * otherwise the caught throwable.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CoverLoader(
    private val callback: (Throwable?) -> Unit,
    private val workUri: Uri,
    private val presenter: ShareGalleryPresenter,
) {
    suspend fun load() {
        try {
            withContext(Dispatchers.IO) {
                CoverFrameLoader(workUri, presenter).load()
            }
            // This runs after withContext returns, so it is back on the caller's dispatcher.
            callback(null)
        } catch (e: Throwable) {
            callback(e)
        }
    }
}

/*
 * Extracts the cover frame on the IO dispatcher, then reports to the callback: null on success,
 * otherwise the thrown error.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun ShareActivityPresenter.getCover(
    callback: (Throwable?) -> Unit,
    workUri: Uri
) {
    try {
        withContext(Dispatchers.IO) {
            getCoverFrame(workUri)
        }
        // Runs back on the caller's context, after the frame is stored.
        callback(null)
    } catch (e: Throwable) {
        callback(e)
    }
}

/*
 * Decodes the first frame of the work's video on the IO dispatcher and stores its image as the
 * presenter's cover. The callback is then told the outcome: null on success, or the caught
 * throwable.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.solrozo.components.utils.toPathString
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

internal class GetCoverTask(
    private val callback: (Throwable?) -> Unit,
    private val workUri: Uri,
    private val presenter: SharePresenter,
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                loadCover()
            }
            // Reached only after loadCover returns normally, so null here means decoding finished
            // without an exception.
            callback(null)
        } catch (e: Throwable) {
            callback(e)
        }
    }

    private fun loadCover() {
        val decoder = FFMpegVideoDecoder().init(workUri.toPathString())
        decoder.prepare()
        val frame = decoder.nextFrame
        // If the stream yields no frame, the existing cover is kept, but the decoder is still
        // stopped and released.
        if (frame != null) {
            presenter.screenModel.cover = null
            presenter.screenModel.cover = frame.image
            frame.destroy()
            frame.__destroy__()
        }
        decoder.stop()
        decoder.__destroy__()
    }
}

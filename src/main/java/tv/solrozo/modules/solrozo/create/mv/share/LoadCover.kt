/*
 * Decodes the first frame of a video on the IO dispatcher and stores its image as the share
 * gallery's thumbnail, then reports the outcome through the callback.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.solrozo.components.utils.toPathString
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

internal suspend fun loadCover(presenter: ShareGalleryPresenter, uri: Uri, callback: (Throwable?) -> Unit) {
    try {
        withContext(Dispatchers.IO) {
            val decoder = FFMpegVideoDecoder().init(uri.toPathString())
            decoder.prepare()
            val frame = decoder.nextFrame
            // If the video yields no frame, the thumbnail is left as it was; otherwise it is first
            // set to null and then to the new image.
            if (frame != null) {
                (presenter.viewModel as ShareGalleryViewModel).thumbnail = null
                (presenter.viewModel as ShareGalleryViewModel).thumbnail = frame.image
                frame.destroy()
                frame.__destroy__()
            }
            decoder.stop()
            decoder.__destroy__()
        }
        // The callback runs after the decoder is stopped, with null on success; any throwable
        // raised above, including a failed view model cast, is passed to the callback instead.
        callback(null)
    } catch (e: Throwable) {
        callback(e)
    }
}

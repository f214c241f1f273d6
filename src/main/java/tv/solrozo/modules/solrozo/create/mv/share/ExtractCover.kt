/*
 * Decodes the first frame of the video at the work Uri's path, stores its image as the
 * ShareViewModel cover, then frees the frame and the decoder.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

internal fun extractCover(
    workUri: Uri,
    presenter: BasePresenter
) {
    val videoDecoder = FFMpegVideoDecoder().init(workUri.path!!)
    videoDecoder.apply {
        prepare()
        // With no frame, the cover stays as it was, and the decoder is still stopped and
        // destroyed.
        nextFrame?.let { frame ->
            (presenter.viewModel as ShareViewModel).cover = null
            (presenter.viewModel as ShareViewModel).cover = frame.image
            frame.destroy()
            frame.__destroy__()
        }

        stop()
        __destroy__()
    }
}

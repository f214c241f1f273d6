/*
 * Decodes the first frame of the video at workUri.path and sets its image as the presenter's
 * thumbnail. It then releases the frame and the decoder.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

internal class CoverFrameLoader(
    private val workUri: Uri,
    private val presenter: ShareGalleryPresenter,
) {
    fun load() {
        // A Uri without a path throws here, before any decoder work starts.
        val decoder = FFMpegVideoDecoder().init(workUri.path!!)

        decoder.prepare()

        val frame = decoder.nextFrame
        if (frame != null) {
            // 先提交null，再提交新的封面图片
            presenter.screenModel.thumbnail = null
            presenter.screenModel.thumbnail = frame.image
            frame.destroy()
            frame.__destroy__()
        }

        decoder.stop()
        decoder.__destroy__()
    }
}

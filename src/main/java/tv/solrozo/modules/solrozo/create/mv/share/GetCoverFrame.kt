/*
 * Decodes the first frame of the work video and stores its image as the screen model's cover
 * bitmap, then releases the frame and decoder.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri

import tv.solrozo.components.utils.toPathString
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

/**
 * 获取视频封面
 */
internal fun ShareActivityPresenter.getCoverFrame(workUri: Uri) {
    val decoder = FFMpegVideoDecoder()
        .init(workUri.toPathString())
    decoder.prepare()
    // If no frame is available, the cover is left unchanged.
    decoder.nextFrame?.let {
        screenModel.coverBitmap = null
        screenModel.coverBitmap = it.image
        it.destroy()
        it.__destroy__()
    }
    decoder.stop()
    decoder.__destroy__()
}

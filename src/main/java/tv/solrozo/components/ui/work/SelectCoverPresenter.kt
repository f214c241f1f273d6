/*
 * Loads and crops a cover image for a video, and samples preview frames for a cover picker.
 * getBitmap exports a bitmap from a URI, passes it through ImageUtils.scaleToFit with 720 on the
 * IO dispatcher, and center-crops it to the width-to-height ratio in the view model's arguments.
 * extractCovers hands decodeFrames to the application thread pool. decodeFrames opens the argument
 * URI with an FFmpeg decoder, posts the duration first, then seeks to evenly spaced times and
 * posts each resized frame with its index. All results reach the caller through the presenter's
 * handler, and any throwable turns into an error TryResult on the duration callback.
 */
package tv.solrozo.components.ui.work

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.utils.toPathString
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder

class SelectCoverPresenter : BasePresenter() {

  suspend fun getBitmap(uri: Uri): Bitmap {
    val bitmap = MediaManager.exportBitmapSuspend(context, uri)
    val outBitmap = withContext(Dispatchers.IO) {
      val scaleBitmap = ImageUtils.scaleToFit(bitmap, 720)
      // The source is recycled only when scaling produced a new instance; if the same bitmap came
      // back it is still in use and must stay alive.
      if (scaleBitmap !== bitmap) {
        bitmap.recycle()
      }

      val fitWidth = scaleBitmap.width.toDouble()
      val fitHeight = scaleBitmap.height.toDouble()

      // Crop the scaled bitmap to the aspect ratio requested in the arguments
      val wh = (viewModel as SelectCoverViewModel).arguments.width.toDouble() / (viewModel as SelectCoverViewModel).arguments.height
      // A wider image loses its sides: a 720x405 bitmap with 3:4 arguments (wh 0.75) keeps a width
      // of 405*0.75=303.75, giving x offset 208 and width 303.
      if (fitWidth / fitHeight > wh) {
        val outFitWidth = (fitHeight * wh)
        Bitmap.createBitmap(
          scaleBitmap,
          ((fitWidth - outFitWidth) / 2).toInt(),
          0,
          (outFitWidth).toInt(),
          (fitHeight).toInt(),
          null,
          false
        )
      } else {
        // A taller or equal image loses top and bottom: 405x720 with wh 1 keeps height 405,
        // starting at y (720-405)/2=157.
        val outFitHeight = (fitWidth / wh)
        Bitmap.createBitmap(
          scaleBitmap,
          0,
          ((fitHeight - outFitHeight) / 2).toInt(),
          (fitWidth).toInt(),
          (outFitHeight).toInt(),
          null,
          false
        )
      }
    }
    return outBitmap
  }

  companion object {
    private fun notifyDuration(durationUpdateCallback: (TryResult<Double>) -> Unit, value: Double) {
      durationUpdateCallback(TryResult(value))
    }

    private fun notifyFrame(callback: (Int, Bitmap) -> Unit, i: Int, resizedBitmap: Bitmap) {
      callback(i, resizedBitmap)
    }

    private fun notifyError(durationUpdateCallback: (TryResult<Double>) -> Unit) {
      durationUpdateCallback(
        TryResult(BusinessException())
      )
    }

    private fun decodeFrames(
      presenter: SelectCoverPresenter,
      count: Int,
      durationUpdateCallback: (TryResult<Double>) -> Unit,
      size: Size,
      callback: (Int, Bitmap) -> Unit
    ) {
      try {
        val vm: SelectCoverViewModel = presenter.viewModel as SelectCoverViewModel
        val uri = vm.arguments.uri
        val decoder = FFMpegVideoDecoder().init(uri.toPathString())
        decoder.prepare()
        val duration = decoder.videoDuration.seconds
        // The duration is posted before any frame, so the UI has it before the first frame
        // arrives.
        presenter.handler.post {
          notifyDuration(durationUpdateCallback, duration)
        }
        for (i in 0 until count) {
          // Seek times split the duration into count even steps from zero, e.g. 10 s and count 5
          // give 0, 2, 4, 6, 8; the end is never sampled.
          val seekTime = duration / count * i
          decoder.seekToClosestSync(seekTime)

          val frame = decoder.nextFrame
          // Missing frames or images are skipped without a callback, so the received indices can
          // have gaps.
          if (frame != null) {
            val bitmap = frame.image
            if (bitmap != null) {
              val resizedBitmap = ImageUtils.resize(bitmap, size.width, size.height)
              if (resizedBitmap !== bitmap) {
                bitmap.recycle()
              }
              presenter.handler.post {
                notifyFrame(callback, i, resizedBitmap)
              }
            }
            // The native frame is released whether or not it carried an image.
            frame.__destroy__()
          }
        }
        decoder.stop()
        decoder.__destroy__()
      } catch (_: Throwable) {
        presenter.handler.post {
          notifyError(durationUpdateCallback)
        }
      }
    }
  }

  fun extractCovers(
    size: Size,
    count: Int,
    callback: (Int, Bitmap) -> Unit,
    durationUpdateCallback: (TryResult<Double>) -> Unit
  ) {
    val presenter = this

    val bApm = BaseApplication.instance
    bApm.threadPoolExecutor.execute {
      Companion.decodeFrames(presenter, count, durationUpdateCallback, size, callback)
    }
  }
}

/*
 * Lets the user choose a start and end window inside an imported video, with playback in an
 * ExoPlayerView and thumbnails in a CropVideoControlView. The crop control reports handle moves
 * through the CropControlListener callbacks. Each callback writes startSeconds/endSeconds into the
 * view model and redraws the duration label and OK button. When the view is created, the presenter
 * extracts thumbnails and the video length, which sets up the control's range. The view model's
 * start and end seconds are the state shared by the callbacks, onResume and the OK check.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlin.math.roundToInt
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import java.text.DecimalFormat
import java.text.NumberFormat

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.PlayerController
import tv.solrozo.modules.solrozo.create.crop.CropControlListener
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportVideoCropFragmentBinding
import tv.solrozo.renderer.Renderer

class ChooseSongImportVideoCropFragment :
  BaseScreenFragment<
    ChooseSongImportVideoCropArguments,
    ChooseSongImportVideoCropViewModel,
    ChooseSongImportVideoCropPresenter
  >(), CropControlListener {

  // Used both to create the thumbnail slots and to divide the container width in getThumbnailSize,
  // so both stay in step.
  private val thumbnailCount = 6
  var playerView: ExoPlayerView? = null
  private val player = PlayerController()
  private val bindingHolder: ViewBindingHolder<SolrozoCreateChooseSongImportVideoCropFragmentBinding> = ViewBindingHolder(this)
  private val handlerThread: HandlerThread = HandlerThread("Transcode", Process.THREAD_PRIORITY_URGENT_AUDIO).also { it.start() }
  private val handler: Handler = Handler(handlerThread.looper)

  override fun onTouchDown(controlView: CropVideoControlView) {

  }

  override fun handleBackPressed(): Boolean {
    return false
  }

  // Runs while a handle is being dragged, so it updates the stored range and label but leaves the
  // player and the control's markers alone.
  override fun onRangeChanging(controlView: CropVideoControlView, start: Double, end: Double) {
    getViewModel().startSeconds = start
    getViewModel().endSeconds = end
    refreshDuration(getViewModel().endSeconds - getViewModel().startSeconds)
  }

  // The end value arrives here: it becomes the player's playback limit and the control's end
  // marker.
  override fun onSeek(controlView: CropVideoControlView, seconds: Double) {
    getViewModel().endSeconds = seconds
    player.setDuration(seconds)
    refreshDuration(getViewModel().endSeconds - getViewModel().startSeconds)
    controlView.setEndTime(seconds)
  }

  // The start value arrives here: the player gets it as its seek offset and the control moves its
  // start marker.
  override fun onProgress(controlView: CropVideoControlView, seconds: Double) {
    getViewModel().startSeconds = seconds
    player.setSeekOffset(seconds)
    refreshDuration(getViewModel().endSeconds - getViewModel().startSeconds)
    controlView.setStartTime(seconds)
  }

  // Unlike onRangeChanging, this pushes the final range back into the control's start and end
  // markers.
  override fun onRangeChanged(controlView: CropVideoControlView, start: Double, end: Double) {
    getViewModel().startSeconds = start
    getViewModel().endSeconds = end
    refreshDuration(getViewModel().endSeconds - getViewModel().startSeconds)
    controlView.setStartTime(getViewModel().startSeconds)
    controlView.setEndTime(getViewModel().endSeconds)

  }

  override fun onTouchUp(controlView: CropVideoControlView) {

  }

  override fun isInsetsHandled(): Boolean {
      return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate, so the renderer is set up before the base class's creation logic
    // executes.
    Renderer.setup()
    super.onCreate(savedInstanceState)
  }

  override fun onCreateContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must be set first, because every later line in this method reads it.
    bindingHolder.set(SolrozoCreateChooseSongImportVideoCropFragmentBinding.inflate(inflater, container, false))
    val playerView = ExoPlayerView(requireContext())
    player.attachViews(playerView, bindingHolder.binding.cropControlView)
    player.setControllerCallback(object : PlayerController.ControllerCallback {

      override fun onVideoSizeChanged(controller: PlayerController, width: Int, height: Int, rotation: Int) {
      }
    })
    bindingHolder.binding.videoPlayerContainer.addView(
      playerView,
      ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
      ).also {
        // Constraining all four sides to the parent centres the wrap-content player in its
        // container.
        it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
      }
    )
    this.playerView = playerView
    bindingHolder.binding.okButton.setOnClickListener {
      // For example, start 2.0 and end 12.5 give 10.5 seconds, which passes when the minimum is 3
      // and the maximum is 15.
      val duration = getViewModel().endSeconds - getViewModel().startSeconds
      // Both bounds are inclusive: a window exactly equal to the minimum or maximum is accepted.
      if (duration < getViewModel().arguments.minCropDuration) {
        showToast("素材时长需大于等于${getViewModel().arguments.minCropDuration}秒，小于等于${getViewModel().arguments.maxCropDuration}秒")
        return@setOnClickListener
      }
      if (duration > getViewModel().arguments.maxCropDuration) {
        showToast("素材时长需大于等于${getViewModel().arguments.minCropDuration}秒，小于等于${getViewModel().arguments.maxCropDuration}秒")
        return@setOnClickListener
      }
      // Playback is paused before the presenter takes over, so the preview stops when processing
      // starts.
      player.pausePlayer()
      presenter.startMV()
    }
    return bindingHolder.binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // The player is released first, and then the handler thread is stopped, letting queued
    // messages finish.
    player.releasePlayer()
    handlerThread.quitSafely()
  }

  override fun onPause() {
    super.onPause()
    player.pausePlayer()
  }

  override fun onResume() {
    super.onResume()
    // The media is reloaded on every resume and sought to the stored start, so returning to the
    // screen continues from the crop start.
    playerView?.load(requireContext(), this@ChooseSongImportVideoCropFragment.getViewModel().arguments.mediaFile.uri, false)
    player.seekTo(getViewModel().startSeconds)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindingHolder.binding.cropControlView.controlViewCallback = this
    bindingHolder.binding.cropControlView.addThumnails(thumbnailCount)
    showLoading()
    // Thumbnails go through bindingOrNull, so a bitmap that arrives after the view is destroyed is
    // dropped.
    presenter.extractFrames({ index, bitmap ->
      bindingHolder.bindingOrNull?.cropControlView?.loadThumbnail(this@ChooseSongImportVideoCropFragment, bitmap, index)
    }) { duration ->
      hideLoading()
      try {
        // getOrThrow rethrows a failed result, and the catch below swallows it.
        val value = duration.getOrThrow().toDouble()
        // The lookup can finish after the view is gone, so the control is only touched while the
        // binding is still bound.
        if (bindingHolder.isBound) {
          refreshDuration(value)
          bindingHolder.binding.cropControlView.duration = value
          bindingHolder.binding.cropControlView.minCropSeconds = getViewModel().arguments.minCropDuration
          val start = getViewModel().startSeconds
          // -1 marks an end that has not been chosen yet
          val end = if (getViewModel().endSeconds == -1.0)
            value
          else
            getViewModel().endSeconds
          bindingHolder.binding.cropControlView.setStartTime(start)
          bindingHolder.binding.cropControlView.setEndTime(if (end != -1.0) end else value)
          bindingHolder.binding.cropControlView.setCropRange(start, end)
        }
      } catch (e: Throwable) {
        // A failed duration lookup leaves the crop controls unchanged
      }
    }
  }

  fun getThumbnailCount(): Int {
    return thumbnailCount
  }

  fun getThumbnailSize(): Size {
    // The width is the container width split evenly, so a 600 px container gives 100 px per
    // thumbnail. Before layout, the sizes can be 0, so 50 dp is used for height, and the screen
    // width minus 70 dp, divided by the count, is used for width.
    var height = bindingHolder.binding.cropControlView.thumbnailContainerHeight
    var width = (bindingHolder.binding.cropControlView.thumbnailContainerWidth / getThumbnailCount().toDouble()).roundToInt()
    if (height <= 0) {
      height = DisplayUtils.dpToPx(requireContext(), 50.0f)
    }
    if (width <= 0) {
      width = ((DisplayUtils.getScreenSize(requireActivity()).width - DisplayUtils.dpToPx(requireContext(), 70.0f)) / getThumbnailCount().toDouble()).roundToInt()
    }
    return Size(width, height)
  }

  fun refreshDuration(duration: Double) {
    // "#.##" shows up to two decimals and drops trailing zeros, so 10.456 shows as 10.46 and 10.0
    // shows as 10.
    val format: NumberFormat = DecimalFormat("#.##")
    bindingHolder.binding.durationTextView.text = "截取时长 ${format.format(duration)}秒"
    // A window outside the limits only greys out the button here; the click handler repeats the
    // same check before starting.
    if (duration < getViewModel().arguments.minCropDuration || duration > getViewModel().arguments.maxCropDuration) {
      bindingHolder.binding.okButton.setBackgroundColor(Color.parseColor("#2F2F39"))
      bindingHolder.binding.okButton.titleColor = Color.parseColor("#7FFFFFFF")
      bindingHolder.binding.okButton.updateStateAnimator()
    } else {
      bindingHolder.binding.okButton.setBackgroundColor(resources.getColor(R.color.base_red, null))
      bindingHolder.binding.okButton.titleColor = resources.getColor(R.color.base_text_white, null)
      bindingHolder.binding.okButton.updateStateAnimator()
    }
  }
}

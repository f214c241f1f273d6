/*
 * Runs a video crop screen: onCreateContentView inflates the binding, places an ExoPlayerView
 * inside the video player container and subscribes to the view model's LiveData for rotation,
 * collected state, range reloads and duration text. onViewCreated registers this fragment as
 * listener for the crop control view and the container, attaches the player and control view to a
 * PlayerController, and asks the presenter to extract thumbnail frames and the video duration.
 * Handle drags and seeks from the control view go to presenter.updateCropRange and the
 * PlayerController, while container readiness and drags become presenter crop-rect calls.
 * exoPlayerView is assigned only in onCreateContentView, and onViewCreated and onResume skip
 * player work while it is still null.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlin.math.roundToInt
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.PlayerController
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCropVideoFragmentBinding
import tv.solrozo.renderer.Renderer
import java.util.Locale

class CropVideoFragment : BaseScreenFragment<CropVideoArguments, CropVideoViewModel, CropVideoPresenter>(), CropControlListener, VideoPlayerListener {
    /**
     * Holds the inflated binding; every method reading binding runs only after onCreateContentView
     * has set it, and async callbacks check isBound or use bindingOrNull in case the view has
     * already been torn down.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateCropVideoFragmentBinding>(this)
    private val thumbnailCount = 6
    private var exoPlayerView: ExoPlayerView? = null
    private val playbackController = PlayerController()

    fun getThumbnailCount(): Int = thumbnailCount

    /**
     * Splits the thumbnail strip width evenly across thumbnailCount cells, e.g. a 605 px container
     * gives (605 / 6.0).roundToInt() = 101. When the control view has not been measured yet, the
     * height falls back to 50 dp, and the width falls back to screen width minus 70 dp divided by
     * 6; with a 1080 px screen and dpToPx(70f) returning 210, that is (870 / 6.0).roundToInt() =
     * 145.
     */
    fun computeThumbnailSize(): Size {
        var height = bindingHolder.binding.cropControlView.thumbnailContainerHeight
        var width = (bindingHolder.binding.cropControlView.thumbnailContainerWidth / thumbnailCount.toDouble()).roundToInt()
        if (height <= 0) {
            height = DisplayUtils.dpToPx(requireContext(), 50f)
        }
        if (width <= 0) {
            width = ((DisplayUtils.getScreenSize(requireActivity()).width - DisplayUtils.dpToPx(requireContext(), 70f)) / thumbnailCount.toDouble()).roundToInt()
        }
        return Size(width, height)
    }

    /**
     * Pushes the view model's cropStart and cropEnd into the player container; it is a no-op once
     * the view is unbound, because it is triggered by rangeEvent.
     */
    fun loadVideoRange() {
        if (!bindingHolder.isBound) {
            return
        }
        bindingHolder.binding.videoPlayerContainer.setCropRange(getViewModel().cropStart(), getViewModel().cropEnd())
    }

    fun updateCollectButton(isCollected: Boolean) {
        if (isCollected) {
            bindingHolder.binding.collectButton.text = "取消收藏"
        } else {
            bindingHolder.binding.collectButton.text = "收藏"
        }
    }

    /**
     * Formats with the default locale, so the decimal separator follows the device, e.g. 3.26
     * shows as 3.3 or 3,3. The second, longer form is used only when the arguments carry
     * leftDuration.
     */
    private fun updateDurationText(duration: Double) {
        val leftDuration = getViewModel().arguments.leftDuration
        bindingHolder.binding.durationTextView.text = if (leftDuration != null) {
            String.format(
                Locale.getDefault(),
                "%.1f秒  本句还剩%.1f秒",
                duration,
                leftDuration
            )
        } else {
            String.format(Locale.getDefault(), "%.1f秒", duration)
        }
    }

    fun shouldInterceptNavigation(): Boolean = false

    override fun isPopGestureEnabled(): Boolean = false

    override fun handleBackPressed(): Boolean {
        // Hands the view model's result to putResultData before the base class handles the back
        // press, so the caller can read the crop result.
        putResultData(getViewModel().result)
        return super.handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it precedes everything the base class does in its own
        // onCreate.
        Renderer.setup()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before the views are detached from the controller.
        playbackController.releasePlayer()
        playbackController.detachViews()
    }

    override fun onPause() {
        super.onPause()
        playbackController.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        exoPlayerView?.let { exoPlayerView ->
            exoPlayerView.load(requireContext(), getViewModel().arguments.videoInfo.uri, false)
            // Every resume reloads the video and seeks to the result's crop start, so playback
            // restarts at the crop start after returning to the screen.
            playbackController.seekTo(getViewModel().result.cropInfo.start)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingHolder.binding.cropControlView.controlViewCallback = this
        bindingHolder.binding.videoPlayerContainer.setCallback(this)

        exoPlayerView?.let { exoPlayerView ->
            val cropControlView = bindingHolder.binding.cropControlView
            playbackController.attachViews(exoPlayerView, cropControlView)
            playbackController.setControllerCallback(object : PlayerController.ControllerCallback {
                override fun onVideoSizeChanged(player: PlayerController, width: Int, height: Int, rotation: Int) {
                    // The size callback can arrive after the view is destroyed, so it bails out
                    // instead of reading the binding.
                    if (!bindingHolder.isBound) {
                        return
                    }
                    // Passes the container's current size together with the video's width, height
                    // and rotation, so the presenter can fit the crop rectangle to the displayed
                    // video.
                    presenter.layoutCropRect(bindingHolder.binding.videoPlayerContainer.width, bindingHolder.binding.videoPlayerContainer.height, width, height, rotation)
                }
            })
        }

        bindingHolder.binding.cropControlView.addThumnails(thumbnailCount)
        // Thumbnails arrive by index and are dropped through bindingOrNull if the view is gone;
        // the second callback receives the duration as a Result.
        presenter.startFrameExtraction({ index, bitmap ->
            bindingHolder.bindingOrNull?.cropControlView?.loadThumbnail(this, bitmap, index)
        }, { result ->
            kotlin.runCatching {
                // getOrThrow inside runCatching means a failed extraction, or any exception in
                // this block, is swallowed, and the control view then keeps no duration.
                val duration = result.getOrThrow()
                val durationValue = duration.toDouble()
                if (!bindingHolder.isBound) {
                    return@runCatching
                }
                bindingHolder.binding.cropControlView.duration = durationValue
                bindingHolder.binding.cropControlView.minCropSeconds = getViewModel().arguments.minCropDuration
                val start = getViewModel().arguments.cropInfo?.start
                val end = getViewModel().arguments.cropInfo?.end
                // A crop range passed in the arguments is restored only when both start and end
                // are present.
                if (start != null && end != null) {
                    bindingHolder.binding.cropControlView.setCropRange(start, end)
                }
            }
        })
    }

    fun hasContentView(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, because every later step in this method reads it.
        bindingHolder.set(SolrozoCreateCropVideoFragmentBinding.inflate(inflater, container, false))
        getViewModel().cropView = bindingHolder.binding.videoPlayerContainer

        val exoPlayerView = ExoPlayerView(requireContext())
        // The four parent constraints with WRAP_CONTENT center the player view in the container.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        }
        bindingHolder.binding.videoPlayerContainer.addView(exoPlayerView, layoutParams)
        bindingHolder.binding.videoPlayerContainer.prepare()
        // Applies the current rotation right away, with 0 when the LiveData has no value yet;
        // later changes arrive through the rotateLiveData observer below.
        exoPlayerView.setRotate(getViewModel().rotateLiveData.value ?: 0)
        this.exoPlayerView = exoPlayerView

        bindingHolder.binding.rotateImageView.setOnClickListener { view: View ->
            presenter.rotateClockwise()
        }
        bindingHolder.binding.closeImageView.setOnClickListener { view ->
            screenNavigator?.pop()
        }
        bindingHolder.binding.finishButton.setOnClickListener { view ->
            screenNavigator?.pop()
        }


        // 收藏
        presenter.getOtherUserScene()?.let { scene ->
            bindingHolder.binding.collectButton.visibility = View.VISIBLE
            // The initial label comes from SceneManager.isCollectedOrDefault, given the scene id
            // and its collected flag; after that, collectedLiveData drives it.
            updateCollectButton(SceneManager.isCollectedOrDefault(scene.id, scene.collected))
            bindingHolder.binding.collectButton.setOnClickListener { view ->
                presenter.collectScene()
            }
        } ?: run {
            bindingHolder.binding.collectButton.visibility = View.GONE
        }

        val user = getViewModel().arguments.scene?.user
        if (user != null) {
            bindingHolder.binding.userPhotoContainer.visibility = View.VISIBLE
            bindingHolder.binding.userNameTextView.text = user.name
            getRequestManager().load(user.icon).into(bindingHolder.binding.userPhotoImageView)
        } else {
            bindingHolder.binding.userPhotoContainer.visibility = View.GONE
            // Without a scene user, the header shows the argument title, with a fixed fallback
            // text when the title is empty.
            bindingHolder.binding.userNameTextView.text = getViewModel().arguments.title.ifEmpty { "视频裁剪" }
        }

        bindingHolder.binding.rotateImageView.visibility = View.VISIBLE
        bindingHolder.binding.finishButton.text = "添加"

        getViewModel().rotateLiveData.observe(this.viewLifecycleOwner) { rotation: Int ->
            this.exoPlayerView?.setRotate(rotation)
        }
        getViewModel().collectedLiveData.observe(this.viewLifecycleOwner) { collect: Boolean ->
            updateCollectButton(collect)
        }
        // The emitted seconds value is ignored; each event only re-applies the view model's crop
        // range.
        getViewModel().rangeEvent.observe(this.viewLifecycleOwner) { seconds: Int ->
            loadVideoRange()
        }
        getViewModel().durationLiveData.observe(this.viewLifecycleOwner) { duration: Double ->
            updateDurationText(duration)
        }
        return bindingHolder.binding.root
    }

    /* CropControlListener */
    override fun onTouchUp(controlView: CropVideoControlView) {
    }

    /**
     * Moves the player's seek offset and passes the position to the presenter as the first
     * argument, with null as the second.
     */
    override fun onProgress(controlView: CropVideoControlView, seconds: Double) {
        playbackController.setSeekOffset(seconds)
        presenter.updateCropRange(seconds, null)
    }

    override fun onTouchDown(controlView: CropVideoControlView) {
    }

    /**
     * Updates the range on every change during the drag as well as once more on release in
     * onRangeChanged, so the presenter always holds the latest start and end.
     */
    override fun onRangeChanging(controlView: CropVideoControlView, start: Double, end: Double) {
        presenter.updateCropRange(start, end)
    }

    override fun onRangeChanged(controlView: CropVideoControlView, start: Double, end: Double) {
        presenter.updateCropRange(start, end)
    }

    /**
     * Passes null as the first argument and the position as the second, mirroring onProgress.
     */
    override fun onSeek(controlView: CropVideoControlView, seconds: Double) {
        playbackController.setDuration(seconds)
        presenter.updateCropRange(null, seconds)
    }

    /* VideoPlayerListener */
    override fun onReady(videoPlayerContainer: VideoPlayerContainer) {
         // The crop rect is saved once the container reports it is ready.
         presenter.saveCropRect()
    }

    override fun onSizeChanged(videoPlayerContainer: VideoPlayerContainer, dx: Int, dy: Int) {
        // Container drag deltas in pixels go straight to the presenter to shift the crop
        // rectangle.
        presenter.moveCropRect(dx, dy)
    }
}

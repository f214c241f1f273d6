/*
 * Lets the user choose a start and an end within a video, preview the video, and start cropping it
 * before upload. The crop control view reports range, seek and progress changes through
 * CropControlListener. Each of these changes writes startSeconds or endSeconds into the view model
 * and refreshes the duration label. The presenter reads the thumbnails and the duration, then runs
 * the crop. Its progress and CropState reach this screen through the view model's LiveData, which
 * drives the loading dialog and, on success, navigation to UploadMaterialFragment.
 */
package tv.solrozo.modules.solrozo.scene

import kotlin.math.ceil
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import java.text.NumberFormat
import tv.solrozo.libraries.utils.DisplayUtils
import app.util2.TryResult
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.PlayerController
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.solrozo.create.crop.CropControlListener
import tv.solrozo.modules.solrozo.create.crop.CropVideoControlView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateUploadCropVideoFragmentBinding
import tv.solrozo.renderer.Renderer

class UploadCropVideoFragment: BaseScreenFragment<UploadCropVideoArguments, UploadCropVideoViewModel, UploadCropVideoPresenter>(),
        CropControlListener {

    private var playerView: ExoPlayerView? = null
    /**
     * Created once per fragment in onCreateContentView and kept when the view is made again; it
     * shows crop status text and progress.
     */
    private var progressHelper: UploadLoadingDialog? = null
    private val videoPlayer = PlayerController()
    private val bindingHolder = ViewBindingHolder<SolrozoCreateUploadCropVideoFragmentBinding>(this)
    /**
     * Number of thumbnail slots added to the crop control, and the divisor used for each
     * thumbnail's width.
     */
    val thumbnailCount = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // header
        setTitle("截取视频")
        getNavigationBar().setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.components_icon_left_black_close))

        // setup container
        val binding = SolrozoCreateUploadCropVideoFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        // setup play view
        val exoPlayerView = ExoPlayerView(requireContext())
        // Kept so that onViewCreated, onResume and onProgress can reach the player view;
        // onViewCreated asserts that it is already set.
        playerView = exoPlayerView
        // Constrained to all four parent edges, so the wrap-content player sits centred in its
        // container.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.videoPlayerContainer.addView(exoPlayerView, params)

        binding.okButton.setOnClickListener { view ->
            if (getViewModel().endSeconds - getViewModel().startSeconds < 3) {
                alert("素材时长需大于等于3秒，小于等于30秒")
                return@setOnClickListener
            }
            if (getViewModel().endSeconds - getViewModel().startSeconds > 30) {
                alert("素材时长需大于等于3秒，小于等于30秒")
                return@setOnClickListener
            }
            // Setting Start goes through handleState, which pauses playback and shows the
            // processing text; the crop itself starts here, so a view made again while Start is
            // still held does not start it twice.
            getViewModel().stateData.value = CropState.Start
            presenter.startCropVideo()
        }

        if (progressHelper == null) {
            progressHelper = UploadLoadingDialog(this)
        }

        // data
        getViewModel().progressData.observe(viewLifecycleOwner) { progress ->
            updateProgress(progress)
        }

        // state
        getViewModel().stateData.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        // return
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingHolder.binding.cropControlView.controlViewCallback = this

        // setup
        videoPlayer.attachViews(playerView!!, bindingHolder.binding.cropControlView)
        videoPlayer.setControllerCallback(PlayerListener())

        // set thumbnail count
        bindingHolder.binding.cropControlView.addThumnails(thumbnailCount)

        // show loading while thumbnails and duration are read
        showLoading()
        // loadFrames delivers each thumbnail to applyThumbnail and the duration to applyDuration,
        // which hides the loading shown above.
        presenter.loadFrames(this::applyThumbnail, this::applyDuration)
    }

    override fun onResume() {
        super.onResume()

        // load video source
        playerView?.let { playerView ->
            playerView.load(requireContext(), getViewModel().arguments.videoUri, false)
        }

        // play resume
        videoPlayer.seekTo(getViewModel().startSeconds)
    }

    override fun onPause() {
        super.onPause()

        // pause
        videoPlayer.pausePlayer()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the player is released after it.
        progressHelper?.dismiss()
        super.onDestroy()

        // release video player
        videoPlayer.releasePlayer()
    }

    // internal
    private fun alert(message: String) {
        AlertDialog.Builder(this).setMessage(message).setNegativeText(null).create().show()
    }

    private fun cancelProgress() {
        progressHelper?.dismiss()
    }

    private fun showStatusText(text: String) {
        progressHelper?.setText(text)
        // The text is always updated, but show() runs only when the dialog is hidden, so moving
        // from Check to Compress just changes the text of the dialog already shown.
        if (progressHelper?.isShowing == true) {
            return
        }
        progressHelper?.show()
    }

    val thumbnailSize: Size
        get() {
            var height = bindingHolder.binding.cropControlView.thumbnailContainerHeight
            // The width is the container width split over thumbnailCount slots and rounded up:
            // 1000 px / 6 = 166.67, giving 167.
            var width = ceil(bindingHolder.binding.cropControlView.thumbnailContainerWidth.toDouble() / thumbnailCount).toInt()
            if (height <= 0) {
                height = DisplayUtils.dpToPx(requireContext(), 50.0f)
            }
            // Before layout these sizes can be 0, so fall back to 50 dp high and (screen width −
            // 70 dp) / 6 wide. For example, a 1080 px screen with 70 dp = 210 px at 3x density
            // gives ceil(870 / 6) = 145.
            if (width <= 0) {
                width = ceil((DisplayUtils.getScreenSize(requireActivity()).getWidth() - DisplayUtils.dpToPx(requireContext(), 70.0f)).toDouble() / thumbnailCount).toInt()
            }
            return Size(width, height)
        }

    private fun updateDurationLabel(duration: Double) {
        // Shows up to two decimals with no trailing zeros: 9.5 shows as 9.5, 3.0 as 3, and 12.3456
        // as 12.35.
        val format: NumberFormat = DecimalFormat("#.##")
        bindingHolder.binding.durationTextView.text = "截取时长 ${format.format(duration)}秒"
        // Styles the OK button as inactive outside 3–30 seconds; the click handler still checks
        // the range on its own.
        if (duration < 3 || duration > 30) {
            bindingHolder.binding.okButton.setBackgroundColor(Color.parseColor("#2F2F39"))
            bindingHolder.binding.okButton.titleColor = Color.parseColor("#7FFFFFFF")
            bindingHolder.binding.okButton.updateStateAnimator()
        } else {
            bindingHolder.binding.okButton.setBackgroundColor(resources.getColor(R.color.base_red))
            bindingHolder.binding.okButton.titleColor = resources.getColor(R.color.base_text_white)
            bindingHolder.binding.okButton.updateStateAnimator()
        }
    }

    private fun updateProgress(progress: Double) {
        progressHelper?.setProgress(progress)
    }

    /**
     * Called by the stateData observer. Exists, Failed and Succeed set the state back to None,
     * which reaches this method again and dismisses the dialog. This also stops an observer added
     * later from receiving the old outcome and acting on it again.
     */
    fun handleState(state: CropState) {
        when (state) {
        CropState.None -> cancelProgress()
        CropState.Start ->  {
            videoPlayer.pausePlayer()
            showStatusText("视频处理中...")
        }
        CropState.Check -> showStatusText("视频检查中...")
        CropState.Compress -> showStatusText("视频处理中...")
        CropState.Exists -> {
            getViewModel().stateData.value = CropState.None
            alert("视频文件云端已存在，请不要重复上传")
        }
        CropState.Failed -> {
            getViewModel().stateData.value = CropState.None
        }
        CropState.Succeed -> {
            getViewModel().stateData.value = CropState.None
            val sceneInfo = getViewModel().arguments.sceneInfo
            sceneInfo.scene_native_path = getViewModel().videoPath
            // Duration in milliseconds: start 2.5 and end 12.0 give 9500.
            sceneInfo.duration = ((getViewModel().endSeconds - getViewModel().startSeconds) * 1000).toLong()
            screenNavigator?.openWithArguments(UploadMaterialFragment::class.java, UploadMaterialArguments(sceneInfo))
        }
        else -> {}
        }
    }

    private fun applyThumbnail(index: Int, bitmap: Bitmap) {
        // bindingOrNull lets a thumbnail that arrives after the view is destroyed be dropped.
        bindingHolder.bindingOrNull?.cropControlView?.loadThumbnail(this, bitmap, index)
    }

    private fun applyDuration(result: TryResult<*>) {
        // Loading is hidden first, whether or not the result holds a duration.
        hideLoading()
        try {
            // A value that is not a Number throws here and is caught below.
            val duration = (result.value as Number).toDouble()
            // The isBound check skips the update when the result arrives after the view is gone.
            if (bindingHolder.isBound) {
                updateDurationLabel(duration)
                bindingHolder.binding.cropControlView.duration = duration
                // The control's minimum comes from the arguments, while the OK button uses the
                // fixed 3–30 bounds.
                bindingHolder.binding.cropControlView.minCropSeconds = getViewModel().arguments.minCropDuration
                val from = getViewModel().startSeconds
                // With no end picked yet (-1) the range given is the whole clip.
                val to = if (getViewModel().endSeconds < 0) duration else getViewModel().endSeconds
                bindingHolder.binding.cropControlView.setCropRange(from, to)
            }
        } catch (e: Throwable) {
            // a result without a usable duration leaves the controls unchanged
        }
    }

    // Player Callback
    class PlayerListener: PlayerController.ControllerCallback {
        override fun onVideoSizeChanged(player: PlayerController, width: Int, height: Int, rotate: Int) {

        }
    }

    // CropVideoControlView callbacks
    override fun onRangeChanging(controlView: CropVideoControlView, from: Double, to: Double) {
        // The in-drag and final callbacks store the range the same way, so the label follows the
        // handle while it is being dragged.
        getViewModel().startSeconds = from
        getViewModel().endSeconds = to
        updateDurationLabel(getViewModel().endSeconds - getViewModel().startSeconds)
    }

    override fun onRangeChanged(controlView: CropVideoControlView, from: Double, to: Double) {
        getViewModel().startSeconds = from
        getViewModel().endSeconds = to
        updateDurationLabel(getViewModel().endSeconds - getViewModel().startSeconds)
    }

    fun onCropLimitReached(): Boolean {
        return true
    }

    override fun isPopGestureEnabled(): Boolean {
        // Swipe-back is turned off on this screen.
        return false
    }

    override fun onTouchUp(controlView: CropVideoControlView) {
    }

    override fun onTouchDown(controlView: CropVideoControlView) {
    }

    override fun onSeek(controlView: CropVideoControlView, seconds: Double) {
        // A seek from the control moves the end of the range, and moves the player to that point
        // through the controller.
        getViewModel().endSeconds = seconds
        videoPlayer.seekTo(getViewModel().endSeconds)
        updateDurationLabel(getViewModel().endSeconds - getViewModel().startSeconds)
    }

    override fun onProgress(controlView: CropVideoControlView, seconds: Double) {
        getViewModel().startSeconds = seconds
        // A progress report moves the start of the range; the player view is moved with
        // seekQuietly rather than through the controller.
        playerView?.seekQuietly(getViewModel().startSeconds)
        updateDurationLabel(getViewModel().endSeconds - getViewModel().startSeconds)
    }
}

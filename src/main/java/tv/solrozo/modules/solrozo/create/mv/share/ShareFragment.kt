/*
 * Runs the screen shown after a music video is made. It tracks encoding progress over a looping ad
 * video, then lets the user publish, share to one of four ShareScene targets, pick a cover, edit
 * the description or start a face-swap flow. ShareViewModel holds the shared state (encodingState,
 * progress, shareText, allowCopy, isPrivate, cover, adBanners), and SharePresenter does the work.
 * The fragment observes that state: applyEncodingState turns each encoding state into a presenter
 * call or a navigation step. updatePlaybackForState switches between the progress-and-ad view and
 * the two sample videos, using the playerReady and playbackStopped flags set by player callbacks
 * and lifecycle methods.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.getRequestManager
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewActivity
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.SolrozoSettings
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.face.CloneSelectArguments
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.mv.popup.FinishTipsPopup
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.create.mv.view.ProgressController
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateShareFragmentBinding
import tv.solrozo.renderer.Renderer

import tv.solrozo.libraries.utils.onClick

/**
 * Screen fragment that also implements CoverSelectCallback, so SelectCoverFragment can hand the
 * chosen bitmap back to it.
 */
class ShareFragment : BaseScreenFragment<ShareArguments, ShareViewModel, SharePresenter>(), CoverSelectCallback {

    /**
     * Callbacks that can run after the view is gone check isBound or use bindingOrNull before
     * touching any view.
     */
    private val viewBinding = ViewBindingHolder<SolrozoCreateShareFragmentBinding>(this)

    /**
     * Built from the freshly inflated progress bar and text view each time a view is created, and
     * cleared in onDestroyView.
     */
    private var progressController: ProgressController? = null

    /**
     * Ad banner player. setupExoPlayer creates it inside vipAdFramelayout, and onDestroyView
     * destroys it and sets it to null, so later calls see null and return early.
     */
    private var playerView: ExoPlayerView? = null

    /**
     * Set in onCreate only when the config value "ad_audio_default_open" equals "true" exactly.
     * toggleSound flips it, and it maps to player volume 1f or 0f.
     */
    private var soundEnabled = false
    /**
     * Set to true once the player reports onStopped and never set back in this class. After that,
     * a progress state no longer resumes the ad player.
     */
    private var playbackStopped = false
    /**
     * Chooses what a non-progress state does. When true, progress is hidden, the ad stops and the
     * sample videos start. When false (set only by onStopped), a terminal state just shows the
     * close-ad button.
     */
    private var playerReady = true
    /**
     * Muted, looping before/after face-swap sample videos, placed into imageBefore and imageAfter.
     */
    private var beforeVideoView: VideoView? = null
    private var afterVideoView: VideoView? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the root is returned at the end of this method instead
        // of being attached here.
        val binding = SolrozoCreateShareFragmentBinding.inflate(inflater, container, false)
        viewBinding.set(binding)

        // Must run after viewBinding.set, because it reads views through the holder.
        progressController = ProgressController(viewBinding.binding.progressBar, viewBinding.binding.progressTextView)

        // 换脸示例：处理前
        beforeVideoView = VideoView(this.requireContext().applicationContext).apply {
            // An android.resource URI built from the package name and the raw resource id. The
            // prepared listener mutes the clip and makes it loop.
            setVideoURI(Uri.parse("android.resource://${this.context?.packageName}/${R.raw.face_sample_before}"))
            setOnPreparedListener { mp -> mp.setVolume(0f, 0f); mp.isLooping = true }
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // the view simply stays blank.
            setOnErrorListener { _, _, _ -> true }
        }
        // Clears any children declared in the layout so that only the sample VideoView fills the
        // container.
        viewBinding.binding.imageBefore.removeAllViews()
        viewBinding.binding.imageBefore.addView(beforeVideoView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        // 换脸示例：处理后
        afterVideoView = VideoView(this.requireContext().applicationContext).apply {
            setVideoURI(Uri.parse("android.resource://${this.context?.packageName}/${R.raw.face_sample_after}"))
            setOnPreparedListener { mp -> mp.setVolume(0f, 0f); mp.isLooping = true }
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            setOnErrorListener { _, _, _ -> true }
        }
        viewBinding.binding.imageAfter.removeAllViews()
        viewBinding.binding.imageAfter.addView(afterVideoView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        // Each share button runs the same storage-permission gate and then calls presenter.share
        // with its own ShareScene.
        viewBinding.binding.finishButton.onClick(1200) {
            handleFinishClick(it)
        }

        viewBinding.binding.wechatButton.onClick(1200) {
            handleWechatClick(it)
        }
        viewBinding.binding.timelineButton.onClick(1200) {
            handleTimelineClick(it)
        }
        viewBinding.binding.douyinButton.onClick(1200) {
            handleDouyinClick(it)
        }
        viewBinding.binding.kuaishouButton.onClick(1200) {
            handleKuaishouClick(it)
        }

        // Stays disabled until updateCoverButton sees EncodingState.Succeed.
        viewBinding.binding.coverButton.isEnabled = false
        viewBinding.binding.coverButton.onClick {
            openCoverSelector(it)
        }

        // The face-swap section shows only when the config flag is off and the storyboard has a
        // non-empty lyrics list. A null storyBoard counts as having no lyrics.
        if (!ConfigManager.baseConfig.is_review_mode) {
            val songConfig = getViewModel().mvDraftScopedData.draft.songConfig
            val hasLyrics = !songConfig.storyBoard?.lyrics_list.isNullOrEmpty()
            viewBinding.binding.layoutFakeFace.visibility = if (hasLyrics) View.VISIBLE else View.GONE
        } else {
            viewBinding.binding.layoutFakeFace.visibility = View.GONE
        }
        viewBinding.binding.fakeFaceButton.onClick {
            handleFakeFaceClick(it)
        }

        // Both switches start from the view model values and write every change straight back to
        // them.
        viewBinding.binding.equallySwitchButton.setChecked(getViewModel().allowCopy)
        viewBinding.binding.equallySwitchButton.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().allowCopy = isChecked
        }
        viewBinding.binding.secretSwitchButton.setChecked(getViewModel().isPrivate)
        viewBinding.binding.secretSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().isPrivate = isChecked
        }

        // 初始化描述文案
        viewBinding.binding.descEditText.setText(getViewModel().shareText)
        // The read-only text view mirrors the edit text; ScrollingMovementMethod lets long text
        // scroll inside it.
        viewBinding.binding.descTextView.setText(getViewModel().shareText)
        viewBinding.binding.descTextView.movementMethod = ScrollingMovementMethod.getInstance()

        // 监听输入框文本变化
        viewBinding.binding.descEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The only hook used. A null Editable is stored as an empty string, and the mirror
            // updates only while the view is still bound.
            override fun afterTextChanged(s: Editable?) {
                getViewModel().shareText = s?.toString() ?: ""
                if (viewBinding.isBound) {
                    viewBinding.binding.descTextView.setText(getViewModel().shareText)
                }
            }
        })

        viewBinding.binding.descTextView.onClick {
            handleDescClick(it)
        }

        // 音频控制
        viewBinding.binding.progressContainer.visibility = View.INVISIBLE
        viewBinding.binding.imageVoice.setImageResource(if ( soundEnabled) R.drawable.solrozo_icon_sound else R.drawable.solrozo_icon_silence )
        viewBinding.binding.imageVoice.onClick {
            toggleSound(it)
        }
        viewBinding.binding.imageCloseAd.setOnClickListener {
            handleCloseAdClick(it)
        }

        // The count comes from the screen arguments. updatePlaybackForState can later replace this
        // text with the uploadData template.
        viewBinding.binding.tvFaceSwapTip.text = "此作品有${getViewModel().arguments.faceCount}个素材可换脸"

        // 根据初始状态更新 UI
        if (viewCreated) {
            // When viewCreated is set, the last progress value is pushed to the new progress bar
            // at once instead of waiting for the observer.
            getViewModel().progress.value?.let { updateProgress(it) }
        }
        // The current state is applied to the views by hand before observe is called. observe
        // delivers the same value again and runs the state's actions once.
        getViewModel().encodingState.value?.let {
            updateCoverButton(it)
            updatePlaybackForState(it)
        }

        // 相册作品：开启同步、关闭私密并隐藏相关设置
        if (getViewModel().mvDraftScopedData.draft.is_album == true) {
            getViewModel().allowCopy = true
            getViewModel().isPrivate = false

            viewBinding.binding.layoutFakeFace.visibility = View.GONE
            viewBinding.binding.descContainer.visibility = View.GONE
            viewBinding.binding.equallyContainer.visibility = View.GONE
            viewBinding.binding.secretContainer.visibility = View.GONE
        }

        // Runs before the adBanners observer is registered, so playVideo already finds playerView
        // when the first banner arrives.
        setupExoPlayer()

        loadCoverImage()

        // LiveData hands the current value to a new observer, so applyEncodingState runs once for
        // the starting state. For example, None starts encoding straight away.
        getViewModel().encodingState.observe(viewLifecycleOwner) {
            applyEncodingState(it)
        }
        getViewModel().progress.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
        // A vipEvent closes the screen; an adEvent shows the finish tips popup, which can also
        // close it.
        getViewModel().vipEvent.observe(viewLifecycleOwner) {
            closeAfterSubmit()
        }
        getViewModel().adEvent.observe(viewLifecycleOwner) {
            showCreateFinishTips()
        }
        // Only the first banner is used, and only when its video_url is not blank.
        getViewModel().adBanners.observe(viewLifecycleOwner) {
            it.firstOrNull()?.let { banner ->
                val videoUrl = banner.video_url
                if (!videoUrl.isNullOrBlank()) {
                    playVideo(videoUrl)
                }
            }
        }
        return viewBinding.binding.root
    }

    /**
     * Submits only after the permission gate passes; any error from the gate is shown instead.
     */
    private fun handleFinishClick(view: View) {
        requireStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.submit()
            }
        }
    }

    /**
     * Always consumes back. The screen closes only while progress is not visible, so back does
     * nothing during encoding.
     */
    override fun handleBackPressed(): Boolean {
        if (viewBinding.binding.progressContainer.visibility != View.VISIBLE) {
            closeAfterSubmit()
        }
        return true
    }

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    /**
     * The UI is updated first, then the state is dispatched. None starts encoding, Server polls
     * progress, Failed goes back to preview and Succeed reloads the cover. Local and Cancelled
     * only update the UI.
     */
    private fun applyEncodingState(state: EncodingState) {
        updateCoverButton(state)
        updatePlaybackForState(state)
        when (state) {
            EncodingState.None -> presenter.startEncode()
            EncodingState.Server -> presenter.queryProgress()
            EncodingState.Failed -> backToPreview()
            EncodingState.Succeed -> {
                loadCoverImage()
            }
            else -> {
            }
        }
    }

    /**
     * The same gate-then-share pattern as the other share buttons, using ShareScene.Session.
     */
    private fun handleWechatClick(view: View) {
        requireStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Session)
            }
        }
    }

    private fun handleTimelineClick(view: View) {
        requireStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Timeline)
            }
        }
    }

    private fun handleDouyinClick(view: View) {
        requireStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.DouYin)
            }
        }
    }

    private fun handleKuaishouClick(view: View) {
        requireStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Kuaishou)
            }
        }
    }

    /**
     * Returns silently without uploadData. Otherwise it opens SelectCoverFragment with the media
     * uri and size, and registers this fragment as its coverListener once the fragment is created.
     */
    private fun openCoverSelector(view: View) {

        val mediaInfo = getViewModel().uploadData ?: return

        screenNavigator?.openWithArguments(
            SelectCoverFragment::class.java,
            SelectCoverArguments(
                mediaInfo.uri,
                mediaInfo.width,
                mediaInfo.height
            ),
            true
        ) {
            (it as SelectCoverFragment).coverListener = this
        }
    }

    /**
     * Stores the bitmap in the view model; loadCoverImage prefers it over logoPath.
     */
    override suspend fun onCoverSelected(fragment: SelectCoverFragment, cover: Bitmap) {
        getViewModel().cover = cover
    }

    private fun updateProgress(progress: Int) {
        progressController?.setProgress(progress.toFloat())
    }

    /**
     * Uses INVISIBLE rather than GONE, so the button keeps its layout space while encoding runs.
     */
    private fun updateCoverButton(state: EncodingState) {
        if (state == EncodingState.Succeed) {
            viewBinding.binding.coverButton.isEnabled = true
            viewBinding.binding.coverButton.visibility = View.VISIBLE
        } else {
            viewBinding.binding.coverButton.isEnabled = false
            viewBinding.binding.coverButton.visibility = View.INVISIBLE
        }
    }

    override fun isInsetsHandled(): Boolean {
        return false
    }

    /**
     * Local and Server show progress. Every other state depends on playerReady. Example: Succeed
     * with playerReady true hides progress, stops the ad and starts the samples. With playerReady
     * false it only shows imageCloseAd, whose tap sets playerReady and runs this method again.
     */
    private fun updatePlaybackForState(state: EncodingState) {
        val showProgress = state == EncodingState.Local || state == EncodingState.Server
        if (showProgress) {
            viewBinding.binding.progressContainer.visibility = View.VISIBLE
            // The ad resumes only outside preview mode and only before the player has ever
            // reported onStopped.
            if (!getViewModel().isPreviewMode && !playbackStopped) {
                playerView?.resume()
            }
        } else {
            if (playerReady) {
                viewBinding.binding.progressContainer.visibility = View.INVISIBLE
                playerView?.stop()

                beforeVideoView?.start()
                afterVideoView?.start()

                // coverPath is used as a text template in which each "$" is replaced by faceCount;
                // for example, "$ clips" with faceCount 2 becomes "2 clips".
                getViewModel().uploadData?.let {
                    it.coverPath?.let { template ->
                        viewBinding.binding.tvFaceSwapTip.text = template.replace("$", "${getViewModel().arguments.faceCount}")
                    }
                }
            } else {
                // Only the three terminal states reveal the close button; None and other states
                // leave it as it is.
                if (state == EncodingState.Succeed || state == EncodingState.Failed || state == EncodingState.Cancelled) {
                    viewBinding.binding.imageCloseAd.visibility= View.VISIBLE
                }
            }
        }
    }

    fun isStatusBarVisible(): Boolean {
        return false
    }

    /**
     * The player fills vipAdFramelayout; tapping the frame opens the first banner's web page.
     */
    private fun setupExoPlayer() {
        val context = requireContext()
        val previewView = ExoPlayerView(context).also { playerView = it }
        viewBinding.binding.vipAdFramelayout.addView(previewView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        viewBinding.binding.vipAdFramelayout.setOnClickListener {
            handleBannerClick(it)
        }

        previewView.setCallback(object : VideoPlayer.PlayerCallback {
            // Ready and started both set playerReady and re-run updatePlaybackForState for the
            // current state, but only while the view is bound.
            override fun onReady(playerView: VideoPlayer) {
                playerReady = true
                if (!viewBinding.isBound) return
                val state = getViewModel().encodingState.value ?: return
                updatePlaybackForState(state)
            }

            override fun onStarted(playerView: VideoPlayer) {
                getViewModel().isPlaying = true
                playerReady = true
                if (!viewBinding.isBound) return
                val state = getViewModel().encodingState.value ?: return
                updatePlaybackForState(state)
            }

            override fun onPaused(playerView: VideoPlayer) {
                if (!viewBinding.isBound) return
                getViewModel().isPlaying = false
            }

            override fun onBuffering(playerView: VideoPlayer) {
            }

            // Sets playbackStopped and clears playerReady, so later non-progress states show the
            // close button instead of the samples.
            override fun onStopped(playerView: VideoPlayer) {
                playbackStopped = true
                playerReady = false
            }

            override fun onResumed(playerView: VideoPlayer) {
            }

            override fun onProgress(
                playerView: VideoPlayer,
                positionMs: Double,
                durationMs: Int
            ) {
            }

            override fun onError(playerView: VideoPlayer) {
            }

            override fun onVideoSizeChanged(playerView: VideoPlayer, width: Int, height: Int, rotate: Int) {
            }
        })
    }

    /**
     * Renderer.setup is called before super.onCreate. The ad config is requested once per fragment
     * instance, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)

        presenter.getAdConfig()

        soundEnabled = "true" == ConfigManager.getConfigValue("ad_audio_default_open")
    }

    /**
     * The player is destroyed and nulled after super.onDestroyView, so onStart, onStop and
     * playVideo find null and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        progressController = null
        playerView?.destroy()
        playerView = null
    }

    /**
     * Drops the keep-screen-on flag and has the presenter cancel recording and wait, which is why
     * onResume restarts it.
     */
    override fun onPause() {
        super.onPause()

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        presenter.cancelRecordingAndWait()
    }

    /**
     * If the view model is already ready, the screen closes here. This is the path that ends the
     * screen when closeAfterSubmit's single retry missed RESUMED.
     */
    override fun onResume() {
        super.onResume()

        if (getViewModel().ready) {
            closeAfterSubmit()
            return
        }

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A Local or Cancelled encode interrupted by onPause resets progress to 0 and starts
        // recording again.
        if (getViewModel().encodingState.value == EncodingState.Local || getViewModel().encodingState.value == EncodingState.Cancelled) {
            getViewModel().progress.postValue(0)
            presenter.startRecording()
        }
    }

    /**
     * A released player first reloads the first banner's video and then resumes; a live player
     * just resumes. Preview mode skips both.
     */
    override fun onStart() {
        super.onStart()

        if (!getViewModel().isPreviewMode) {
            val player = playerView ?: return

            if (player.isReleased()) {
                getViewModel().adBanners.value?.firstOrNull()?.let { banner ->
                    banner.video_url?.let { playVideo(it) }
                }
                player.resume()
            } else {
                player.resume()
            }
        }

        // Playback is worked out again for the current state before the sample videos are resumed.
        getViewModel().encodingState.value?.let {
            updatePlaybackForState(it)
        }
        // 仅在未显示进度时恢复示例视频播放
        if (viewBinding.binding.progressContainer.visibility != View.VISIBLE) {
            beforeVideoView?.resume()
            afterVideoView?.resume()
        }
    }

    /**
     * Returns early when playerView is null, so the sample videos are not paused in that case.
     * Setting playerReady lets the next non-progress state show the samples again.
     */
    override fun onStop() {
        super.onStop()

        val player = playerView ?: return
        player.pause()

        playerReady = true
        // 暂停示例视频播放
        if (viewBinding.binding.progressContainer.visibility != View.VISIBLE) {
            beforeVideoView?.pause()
            afterVideoView?.pause()
        }
    }


    //播放广告banner视频
    private fun playVideo(playUrl: String) {
        // Loads the URL with false as the last argument and applies the current volume. Playback
        // starts only outside preview mode while progress is visible.
        val player = playerView ?: return
        val context = requireContext()
        player.load(context, Uri.parse(playUrl), false)
        player.setVolume(if (soundEnabled) 1f else 0f)
        if (!getViewModel().isPreviewMode && viewBinding.binding.progressContainer.visibility == View.VISIBLE) {
            player.resume()
        }
    }

    /**
     * Both popup actions store the do-not-show choice. The first closes the screen; the second
     * opens the follow entry from this screen's navigator.
     */
    private fun showCreateFinishTips() {
        FinishTipsPopup(
            this,
            { doNot ->
                SolrozoModule.settings.doNotShowCreateFinishTips = doNot
                closeAfterSubmit()
            },
            { doNot ->
                SolrozoModule.settings.doNotShowCreateFinishTips = doNot

                UserInfoManager.onFollowEntry(
                    screenNavigator,
                    "生成完成弹窗"
                )
            }
        ).show()
    }

    /**
     * 关闭页面；生命周期未到 RESUMED 时延迟 200ms 后再尝试
     */
    private fun closeAfterSubmit() {
        // Closing is only done once RESUMED; otherwise one retry runs after 200ms, and if the page
        // is still not resumed then, nothing closes here. onResume also closes when ready is
        // set, so a submit that lands in the background still ends the page.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            closeFragment()
        } else {
            // 生命周期不是 RESUMED 时延迟处理
            presenter.launchWithLoading {
                delay(200)
                // 再次检查生命周期状态
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    closeFragment()
                }
            }
        }
    }

    /**
     * 关闭当前页面
     */
    private fun closeFragment() {
        // runBlocking holds the calling thread until resetDraftStates returns; only then is the
        // screen popped.
        runBlocking {
            DraftManager.resetDraftStates()
        }
        screenNavigator?.pop()
    }

    /**
     * Submits and then continues only if a publishedWorkId exists. It hides the keyboard, pushes
     * CloneSelectFragment with a bottom-in animation and logs the event. newInstance is asserted
     * non-null.
     */
    private fun handleFakeFaceClick(view: View) {
        presenter.submit {
            hideKeyboard()
            getViewModel().publishedWorkId?.let {
                val navigator = screenNavigator
                navigator?.run {
                    val args = CloneSelectArguments(it)
                    val fragment =
                        NavigatableFragment.newInstance(CloneSelectFragment::class.java, args.toJsonString())!!
                    push(fragment, R.anim.bottom_in_short, R.anim.bottom_out_short, 0, 0)
                }
                StatUtils.logEvent("share_face_swap")
            }
        }
    }

    /**
     * Tapping the description opens the keyboard only once encoding has succeeded.
     */
    private fun handleDescClick(view: View) {
        if (getViewModel().encodingState.value != EncodingState.Succeed) {
            return
        }

        toggleKeyboard()
    }

    /**
     * Returns when the view is gone. A chosen cover bitmap wins; otherwise a non-empty logoPath is
     * resolved to a CDN URL and loaded into the image. A null or empty path leaves the image
     * unchanged.
     */
    private fun loadCoverImage() {
        if (!viewBinding.isBound) {
            return
        }

        val coverBitmap = getViewModel().cover
        if (coverBitmap != null) {
            viewBinding.binding.coverImageView.setImageBitmap(coverBitmap)
        } else {
            getViewModel().logoPath?.let {
                if (it.isNotEmpty()) {
                    val coverUrl = UrlResolver.getCdnUrl(it)
                    this.getRequestManager()
                        .load(coverUrl)
                        .into(viewBinding.binding.coverImageView)
                }
            }
        }
    }

    /**
     * Follows the same RESUMED-or-one-retry-after-200ms rule as closeAfterSubmit. If the retry
     * still finds the screen not resumed, nothing happens.
     */
    fun backToPreview() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            postBackAction()
        } else {
            // 生命周期不是 RESUMED 时延迟处理
            presenter.launchWithLoading {
                delay(200)
                // 再次检查生命周期状态
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    postBackAction()
                }
            }
        }
    }

    private fun postBackAction() {
        // Hops to the UI thread, because the retry path runs inside the presenter's coroutine.
        requireActivity().runOnUiThread {
            handleBackAction()
        }
    }

    /**
     * During a Local encode it finishes the activity and cancels recording. Otherwise it stays put
     * once a work is published, or else pops back to MVPreviewFragment.
     */
    private fun handleBackAction() {
        if (getViewModel().encodingState.value == EncodingState.Local) {
            activity?.finish()

            presenter.cancelRecording()
        } else {
            if(getViewModel().publishedWorkId !=null) return

            screenNavigator?.run {
                popTo(MVPreviewFragment::class.java)
            }
        }
    }

    /**
     * Lets the user move past the ad: with playerReady set, the current state re-runs and hides
     * progress.
     */
    private fun handleCloseAdClick(view: View){
        playerReady = true
        getViewModel().encodingState.value?.let {
            updatePlaybackForState(it)
        }
    }

    /**
     * Does nothing without a non-blank web_url. Otherwise it opens the page in WebViewActivity and
     * reports the click with the banner id.
     */
    private fun handleBannerClick(view: View){
        val banner = getViewModel().adBanners.value?.firstOrNull()
        if (banner == null || banner.web_url.isNullOrBlank()) {
            return
        }
        WebViewActivity.start(requireContext(), banner.web_url)
        presenter.sendAdClickEvent(banner.id)
    }

    /**
     * The icon and player volume follow the new value; with a null player only the icon changes.
     */
    private fun toggleSound(view: View) {
        soundEnabled = !soundEnabled
        if (soundEnabled ) {
            viewBinding.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_sound)
        } else {
            viewBinding.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_silence)
        }
        playerView?.setVolume(if (soundEnabled) 1f else 0f)
    }

    /**
     * 权限申请
     */
    private fun requireStoragePermission(callback: (Throwable?) -> Unit) {
        // From API 29 (Q) on, no runtime request is made and the callback succeeds at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(null)
            return
        }
        val permissionDef = Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, BaseApplication.instance)
        // The result is ignored once the context or view is gone. NotRequest shows the explain
        // dialog without calling back; any other non-granted state reports a BusinessException.
        requireScreenActivity().requestPermissions(listOf(permissionDef), false) { state ->
            if (context != null && viewBinding.isBound) {
                when (state) {
                    PermissionState.Granted -> {
                        callback(null)
                    }
                    PermissionState.NotRequest -> {
                        PermissionUtils.showStorageExplainDlg(this)
                    }
                    else -> callback(BusinessException("下载、保存作品需要获取到读写存储权限"))
                }
            }
        }
    }
    /**
     * When the keyboard closes, the read-only text comes back and the edit container is hidden.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        viewBinding.bindingOrNull?.descTextView?.visibility = View.VISIBLE
        viewBinding.bindingOrNull?.descContainer?.visibility = View.GONE
    }

    /**
     * The edit container is lifted by the keyboard height, the mirror text is hidden, and the
     * cursor is placed at the end of shareText.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        super.onKeyboardHeightChanged(height)
        viewBinding.bindingOrNull?.descTextView?.visibility = View.INVISIBLE
        (viewBinding.bindingOrNull?.descContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            bottomMargin = height
            viewBinding.bindingOrNull?.descContainer?.layoutParams = this
        }
        viewBinding.bindingOrNull?.descContainer?.visibility = View.VISIBLE
        viewBinding.bindingOrNull?.descEditText?.requestFocus()
        viewBinding.bindingOrNull?.descEditText?.setSelection(getViewModel().shareText.length)
    }
}

/*
 * Runs the last step of music-video creation: it drives an encoding state held in the view model,
 * shows encoding and upload progress, and plays an ad video beside it. Each state change from the
 * view model goes through onEncodingStateChanged, which refreshes the cover button and progress
 * area and starts the matching presenter action. The flags stopped, playbackFinished and the view
 * model's submitting flag are set by the player callbacks, and updateProgressVisibility reads them
 * to decide when to hide the progress area and stop the ad. Closing resets draft state and then
 * either finishes the host activity or pops this screen.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewActivity
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.mv.popup.FinishTipsPopup
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.modules.solrozo.create.mv.view.ProgressController
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateShareActivityFragmentBinding
import tv.solrozo.renderer.Renderer
import tv.solrozo.libraries.utils.onClick

/**
 * Implements CoverSelectCallback so that the picker opened in onCoverClick can return its bitmap
 * here; the bitmap is kept in the view model, not in the fragment.
 */
class ShareActivityFragment :
    BaseScreenFragment<ShareActivityArguments, ShareActivityViewModel, ShareActivityPresenter>(),
    CoverSelectCallback {

    /**
     * Callbacks that can arrive after the view is destroyed check isBound before touching binding.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateShareActivityFragmentBinding>(this)
    /**
     * Exists only while a view exists, so setProgress does nothing between onDestroyView and the
     * next onCreateContentView.
     */
    private var progressController: ProgressController? = null

    /**
     * A new player is made for each view in setupPlayer and destroyed in onDestroyView; onStart
     * and onStop return early while it is null.
     */
    private var player: ExoPlayerView? = null
    /**
     * Starts as true only when the config value is exactly "true"; a missing or different value
     * starts muted.
     */
    private var audioEnabled = false
    /**
     * Stays true until the ad reports onStarted, and is set back by onStop, stop, error or the
     * close-ad button; while true, any finished state hides the progress area.
     */
    private var stopped = true
    /**
     * Set only in onStarted and never cleared in this class; once set, Local and Server states no
     * longer seek the ad player.
     */
    private var playbackFinished = false

    override fun isFullscreen(): Boolean = true

    // 禁用侧滑返回
    override fun isPopGestureEnabled(): Boolean = false

    /**
     * Back is always consumed; it closes the screen only when the progress area is hidden, so it
     * does nothing while progress is shown.
     */
    override fun handleBackPressed(): Boolean {
        if (bindingHolder.binding.progressContainer.visibility != View.VISIBLE) {
            submitSuccessClose()
        }
        return true
    }

    override fun isInsetsHandled(): Boolean = true

    override suspend fun onCoverSelected(fragment: SelectCoverFragment, cover: Bitmap) {
        // Only stores the bitmap; the image view picks it up in showCoverImage, on the next view
        // creation or Succeed state.
        getViewModel().coverBitmap = cover
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view.
        presenter.loadAdConfig()
        audioEnabled = "true" == ConfigManager.getConfigValue("ad_audio_default_open")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressController = null
        // Destroyed rather than paused, because setupPlayer builds a fresh player for the next
        // view.
        player?.destroy()
        player = null
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Paired with onResume, which restarts recording with progress reset to 0 while the state
        // is Local or Cancelled.
        presenter.cancelRecordingAndWait()
    }

    override fun onResume() {
        super.onResume()
        // While previewing is set, coming back to this screen closes it instead of resuming any
        // work.
        if (getViewModel().previewing) {
            submitSuccessClose()
            return
        }
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (getViewModel().encodingState.value == EncodingState.Local || getViewModel().encodingState.value == EncodingState.Cancelled) {
            getViewModel().uploadProgress.postValue(0)
            presenter.startRecording()
        }
    }

    override fun onStart() {
        super.onStart()
        // When not submitting, a released player reloads the first banner's video, and a live
        // player is simply resumed.
        if (!getViewModel().submitting) {
            val player = this.player ?: return
            if (player.isReleased()) {
                getViewModel().adBanners.value?.firstOrNull()?.apply {
                    video_url?.let { url ->
                        playAdVideo(url)
                    }
                }
                player.seek()
            } else {
                player.resume()
            }
        }
        // Reapplied because onStop may have set stopped, which changes the result for finished
        // states.
        getViewModel().encodingState.value?.let { state ->
            updateProgressVisibility(state)
        }
    }

    override fun onStop() {
        super.onStop()
        val player = this.player ?: return
        player.pause()
        stopped = true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(SolrozoCreateShareActivityFragmentBinding.inflate(inflater, container, false))
        progressController = ProgressController(
            bindingHolder.binding.progressBar, bindingHolder.binding.progressTextView
        )
        bindingHolder.binding.finishButton.onClick(1200L) {
            onFinishClick(it)
        }
        // Enabled only by updateCoverButton once the state is Succeed.
        bindingHolder.binding.coverButton.isEnabled = false
        bindingHolder.binding.coverButton.onClick {
            onCoverClick(it)
        }
        // Only Local and Server states make it visible again, in updateProgressVisibility.
        bindingHolder.binding.progressContainer.visibility = View.INVISIBLE

        bindingHolder.binding.imageVoice.setImageResource(
            if (audioEnabled) {
                R.drawable.solrozo_icon_sound
            } else {
                R.drawable.solrozo_icon_silence
            }
        )

        bindingHolder.binding.imageVoice.onClick {
            onVoiceToggle(it)
        }
        bindingHolder.binding.imageCloseAd.setOnClickListener {
            onCloseAdClick(it)
        }
        // Restores the last upload progress only when viewCreated is set, before the observers
        // attach.
        if (viewCreated) {
            getViewModel().uploadProgress.value?.let { progress ->
                setProgress(progress)
            }
        }
        // The current state is applied to the views by hand before observe is called. observe
        // delivers the same value again and runs the state's actions once.
        getViewModel().encodingState.value?.let { state ->
            updateCoverButton(state)
            updateProgressVisibility(state)
        }
        // Runs after the manual state pass, so player is still null there and
        // updateProgressVisibility skips its seek and stop calls.
        setupPlayer()
        showCoverImage()

        getViewModel().encodingState.observe(viewLifecycleOwner) { state ->
            onEncodingStateChanged(state)
        }
        getViewModel().uploadProgress.observe(viewLifecycleOwner) { progress ->
            setProgress(progress)
        }
        // A vip event closes the screen; an upsell event shows the finish tips popup instead.
        getViewModel().vipEvent.observe(viewLifecycleOwner) {
            submitSuccessClose()
        }
        getViewModel().upsellEvent.observe(viewLifecycleOwner) {
            showCreateFinishTips()
        }
        // Only the first banner is used, and a blank video URL plays nothing.
        getViewModel().adBanners.observe(viewLifecycleOwner) { configs ->
            configs.firstOrNull()?.let { config ->
                config.video_url?.takeIf { it.isNotBlank() }?.let { url ->
                    playAdVideo(url)
                }
            }
        }
        return bindingHolder.binding.root
    }

    private fun onFinishClick(view: View) {
        // Submitting waits for the storage check; a failure is shown and nothing is submitted.
        requestStoragePermission { error ->
            if (error != null) {
                showError(error)
            } else {
                presenter.submit()
            }
        }
    }

    private fun onCoverClick(view: View) {
        // Clicks do nothing until an encoded video exists; the listener set on the new fragment
        // routes its result to onCoverSelected.
        val encodedVideo = getViewModel().encodedVideo ?: return
        screenNavigator?.openWithArguments(
            SelectCoverFragment::class.java,
            SelectCoverArguments(
                encodedVideo.uri, encodedVideo.width, encodedVideo.height
            ),
        ) { fragment ->
            (fragment as SelectCoverFragment).coverListener = this@ShareActivityFragment
        }
    }

    private fun onVoiceToggle(view: View) {
        audioEnabled = !audioEnabled
        if (audioEnabled) {
            bindingHolder.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_sound)
        } else {
            bindingHolder.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_silence)
        }
        // Full volume or silence, nothing in between; the same rule is applied again each time
        // playAdVideo loads a video.
        player?.setVolume(if (audioEnabled) 1f else 0f)
    }

    private fun onCloseAdClick(view: View) {
        // For finished states this hides the progress area and stops the ad; for Local and Server
        // the area stays visible.
        stopped = true
        getViewModel().encodingState.value?.let { state ->
            updateProgressVisibility(state)
        }
    }

    private fun setupPlayer() {
        val player = ExoPlayerView(requireContext())
        this.player = player
        // The player fills the ad frame, and a click on the frame opens the banner's web page.
        bindingHolder.binding.vipAdFramelayout.addView(
            player, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        bindingHolder.binding.vipAdFramelayout.setOnClickListener {
            onAdBannerClick(it)
        }
        player.setCallback(object : VideoPlayer.PlayerCallback {
            override fun onResumed(playerView: VideoPlayer) {
                if (!bindingHolder.isBound) return
                // onResumed clears submitting and onStopped sets it; that flag decides whether
                // onStart reloads the ad and whether playAdVideo seeks.
                getViewModel().submitting = false
            }

            override fun onBuffering(playerView: VideoPlayer) {
            }

            override fun onProgress(
                playerView: VideoPlayer,
                progress: Double,
                bufferedPercent: Int
            ) {
            }

            override fun onVideoSizeChanged(
                playerView: VideoPlayer,
                width: Int,
                height: Int,
                rotation: Int
            ) {
            }

            override fun onReady(playerView: VideoPlayer) {
                super.onReady(playerView)
            }

            override fun onError(playerView: VideoPlayer) {
                super.onError(playerView)
                // The flag is set before the bound check so it is kept even when no view exists.
                stopped = true
                if (!bindingHolder.isBound) return
                getViewModel().encodingState.value?.let { state ->
                    updateProgressVisibility(state)
                }
            }

            override fun onStarted(playerView: VideoPlayer) {
                playbackFinished = true
                stopped = false
                bindingHolder.binding.imageVoice.visibility = View.VISIBLE
            }

            override fun onPaused(playerView: VideoPlayer) {
            }

            override fun onStopped(playerView: VideoPlayer) {
                // After the ad stops, a finished state with a bound view hides the progress area
                // through updateProgressVisibility.
                getViewModel().submitting = true
                stopped = true
                if (!bindingHolder.isBound) return
                getViewModel().encodingState.value?.let { state ->
                    updateProgressVisibility(state)
                }
            }
        }
        )
    }

    /**
     * 状态变化或者恢复的时候调用
     */
    private fun onEncodingStateChanged(state: EncodingState) {
        // Runs for every delivery, including the replay of the current value when observe is
        // attached.
        updateCoverButton(state)
        updateProgressVisibility(state)
        when (state) {
            EncodingState.None -> {
                presenter.startEncode()
            }

            EncodingState.Local -> {
                // 都由onResume回调
            }

            EncodingState.Server -> {
                presenter.queryProgress()
            }

            EncodingState.Failed -> {
                // Leaves only once the screen is resumed; see backToPreviewWhenResumed.
                backToPreviewWhenResumed()
            }

            EncodingState.Succeed -> {
                showCoverImage()
            }
            // 其余状态不处理
            else -> {

            }
        }
    }

    fun backToPreviewWhenResumed() {
        // When not resumed it waits 200 ms once and checks again; if the screen is still not
        // resumed, nothing happens and there is no further retry.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenter.launchWithoutLoading {
                delay(200)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    postBackToPreview()
                }
            }
        } else {
            postBackToPreview()
        }
    }

    /**
     * 申请保存文件权限
     */
    fun requestStoragePermission(callback: (Throwable?) -> Unit) {
        // On Android 10 and later no runtime permission is requested, and the callback gets null
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(null)
        } else {
            requireScreenActivity().requestPermissions(
                listOf(
                    Permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        BaseApplication.instance
                    )
                ), false
            ) { state ->
                if (context == null || !bindingHolder.isBound) {
                    // When the fragment is detached or unbound, the callback is never invoked, so
                    // onFinishClick does nothing.
                    return@requestPermissions
                }
                when (state) {
                    PermissionState.Granted -> {
                        callback(null)
                    }

                    else -> {
                        // NotRequest only shows the explain dialog without calling back; every
                        // other non-granted state passes a BusinessException.
                        if (state == PermissionState.NotRequest) {
                            PermissionUtils.showStorageExplainDlg(this)
                        } else {
                            callback(BusinessException("\u4e0b\u8f7d\u3001\u4fdd\u5b58\u4f5c\u54c1\u9700\u8981\u83b7\u53d6\u5230\u8bfb\u5199\u5b58\u50a8\u6743\u9650"))
                        }
                    }
                }
            }
        }
    }

    private fun playAdVideo(playUrl: String) {
        val player = player ?: return
        player.load(requireContext(), Uri.parse(playUrl), false)
        player.setVolume(if (audioEnabled) 1f else 0f)
        // Seeks only when not submitting and the progress area is already visible; otherwise
        // loading alone does not seek.
        if (!getViewModel().submitting && bindingHolder.binding.progressContainer.visibility == View.VISIBLE) {
            player.seek()
        }
    }

    private fun onAdBannerClick(view: View) {
        getViewModel().adBanners.value?.firstOrNull()?.let { banner ->
            if (banner.web_url.isNotBlank()) {
                WebViewActivity.start(requireContext(), banner.web_url)
                presenter.sendAdClickEvent(banner.id)
            }
        }
    }

    private fun showCreateFinishTips() {
        // Both buttons save the do-not-show choice; only the first closes the screen, while the
        // second opens the follow entry and leaves this screen open.
        FinishTipsPopup(
            this,
            { doNotShow ->
                SolrozoModule.settings.doNotShowCreateFinishTips = doNotShow
                submitSuccessClose()
            },
            { doNotShow ->
                SolrozoModule.settings.doNotShowCreateFinishTips = doNotShow
                UserInfoManager.onFollowEntry(screenNavigator, "生成完成弹窗")
            },
        ).show()
    }

    private fun submitSuccessClose() {
        // Same single 200 ms retry as backToPreviewWhenResumed; if the screen is still not
        // resumed, it stays open.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            close()
        } else {
            // 延迟200毫秒后再检查一次
            presenter.launchWithoutLoading {
                delay(200)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    close()
                }
            }
        }
    }

    private fun close() {
        // runBlocking holds the calling thread until the draft reset returns, so the reset
        // completes before the screen leaves.
        runBlocking {
            DraftManager.resetDraftStates()
        }
        // When this screen is hosted in a DefaultScreenActivity, the whole activity is finished;
        // otherwise only this screen is popped.
        if (activity is DefaultScreenActivity) {
            activity?.finish()
        } else {
            screenNavigator?.pop()
        }
    }

    private fun postBackToPreview() {
        // Moves to the UI thread because the delayed path runs inside a presenter coroutine.
        requireActivity().runOnUiThread {
            handleBack()
        }
    }

    /**
     * 本地编码中则取消，否则回退到预览界面
     */
    private fun handleBack() {
        // A failure during local encoding stops and cancels the recording instead of leaving the
        // screen. The preview navigation is skipped when publishedWorkId is set.
        when (getViewModel().encodingState.value) {
            EncodingState.Local -> {
                activity?.finish()
                presenter.cancelRecording()
            }

            else -> {
                if (getViewModel().publishedWorkId != null) return
                screenNavigator?.popTo(MVPreviewFragment::class.java)
            }
        }
    }

    private fun setProgress(progress: Int) {
        // The integer progress is passed on as a float.
        progressController?.setProgress(progress.toFloat())
    }

    private fun showCoverImage() {
        if (!bindingHolder.isBound) {
            return
        }
        // A chosen cover bitmap wins; otherwise a non-empty logoPath is loaded from its CDN URL,
        // and a null or empty path leaves the image unchanged.
        if (getViewModel().coverBitmap != null) {
            bindingHolder.binding.coverImageView.setImageBitmap(getViewModel().coverBitmap)
        } else {
            if ((getViewModel().logoPath?.length ?: 0) > 0) {
                val url = UrlResolver.getCdnUrl(getViewModel().logoPath ?: "")
                getRequestManager().load(url).into(bindingHolder.binding.coverImageView)
            }
        }
    }

    private fun updateCoverButton(state: EncodingState) {
        // Succeed is the only state that shows and enables the cover button; INVISIBLE keeps its
        // layout space in all other states.
        if (state == EncodingState.Succeed) {
            bindingHolder.binding.coverButton.isEnabled = true
            bindingHolder.binding.coverButton.visibility = View.VISIBLE
        } else {
            bindingHolder.binding.coverButton.isEnabled = false
            bindingHolder.binding.coverButton.visibility = View.INVISIBLE
        }
    }

    private fun updateProgressVisibility(state: EncodingState) {
        // Example: state Server with submitting false and playbackFinished false shows the
        // progress area and seeks the ad.
        if (state == EncodingState.Local || state == EncodingState.Server) {
            bindingHolder.binding.progressContainer.visibility = View.VISIBLE
            if (!getViewModel().submitting && !playbackFinished) {
                player?.seek()
            }
        } else {
            // Example: Succeed arrives while the ad plays (stopped false), so the area stays
            // visible and the close-ad button appears; tapping it sets stopped, and the next pass
            // hides the area and stops the player.
            if (stopped) {
                bindingHolder.binding.progressContainer.visibility = View.INVISIBLE
                player?.stop()
            } else {
                if (state == EncodingState.Succeed || state == EncodingState.Failed || state == EncodingState.Cancelled) {
                    bindingHolder.binding.imageCloseAd.visibility = View.VISIBLE
                }
            }
        }
    }
}

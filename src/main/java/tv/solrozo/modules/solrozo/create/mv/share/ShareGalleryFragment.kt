/*
 * Runs the screen that follows making a music video, and view-model LiveData drives it: each
 * encodingState value updates the cover button and the progress container, then starts encoding,
 * polls server progress, goes back to preview or refreshes the cover. An ExoPlayerView is built
 * inside vipAdFramelayout on each view creation and plays the first banner's video. Its callbacks
 * and the lifecycle hooks share playerIdle, adFinished and the view model's exporting flag, which
 * decide whether the progress container shows and whether the player seeks, pauses, resumes or
 * reloads. The finish and share buttons pass a storage-permission gate before calling the
 * presenter, and leaving the screen first resets the draft states and then pops the navigator.
 */
package tv.solrozo.modules.solrozo.create.mv.share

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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
import tv.solrozo.components.ui.work.SelectCoverArguments
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.SolrozoSettings
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.face.CloneSelectArguments
import tv.solrozo.modules.solrozo.create.face.CloneSelectFragment
import tv.solrozo.modules.solrozo.create.mv.popup.FinishTipsPopup
import tv.solrozo.modules.solrozo.create.mv.view.ProgressController
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateShareGalleryFragmentBinding
import tv.solrozo.renderer.Renderer
import tv.solrozo.libraries.utils.onClick

/**
 * Screen shown after a music video is made: it drives encoding through EncodingState, plays the ad
 * video from the first adBanners entry in a view added at runtime, and offers cover,
 * description, visibility and share actions. Binding access after the view is destroyed goes
 * through isBound or bindingOrNull checks.
 */
class ShareGalleryFragment : BaseScreenFragment<ShareGalleryArguments, ShareGalleryViewModel, ShareGalleryPresenter>(), CoverSelectCallback {
    /**
     * Wraps progressBar and progressTextView. It is created in onCreateContentView and cleared in
     * onDestroyView, so updateProgress does nothing while no view exists.
     */
    private var progressView: ProgressController? = null
    /**
     * Rebuilt by setupPlayer on every view creation and destroyed and nulled in onDestroyView, so
     * every use goes through a safe call.
     */
    private var playerView: ExoPlayerView? = null
    /**
     * Set in onCreate, where only the exact config string "true" for ad_audio_default_open turns
     * it on. It sets both the voice icon and the player volume, 1f or 0f.
     */
    private var voiceOn = false
    private val bindingHolder = ViewBindingHolder<SolrozoCreateShareGalleryFragmentBinding>(this)

    fun onVoiceClick(view: View) {
        voiceOn = !voiceOn
        if (voiceOn) {
            bindingHolder.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_sound)
        } else {
            bindingHolder.binding.imageVoice.setImageResource(R.drawable.solrozo_icon_silence)
        }
        playerView?.setVolume(if (voiceOn) 1f else 0f)
    }

    /**
     * Runs for every encodingState emission. LiveData hands a new observer the current value, so a
     * None or Server state that is present when a view is created starts encoding or polling again
     * for that view.
     */
    private fun updateEncodingState(state: EncodingState) {
        updateCoverButton(state)
        updateProgressVisibility(state)
        when (state) {
            EncodingState.None -> presenter.startEncode()
            EncodingState.Server -> presenter.queryProgress()
            EncodingState.Failed -> backToPreview()
            EncodingState.Succeed -> refreshCover()
            else -> {}
        }
    }

    private fun updateProgress(progress: Int) {
        progressView?.setProgress(progress.toFloat())
    }

    private fun playVideo(playUrl: String) {
        playerView?.let {
            it.load(requireContext(), Uri.parse(playUrl), false)
            it.setVolume(if (voiceOn) 1f else 0f)
            // Seeks only while the progress container shows the encoding and the player is not
            // marked as exporting.
            if (!getViewModel().exporting && bindingHolder.binding.progressContainer.isVisible) {
                it.seek()
            }
        }
    }

    /**
     * Both popup callbacks save the do-not-show choice. The first one also closes the screen,
     * while the second opens the follow entry and leaves this screen open.
     */
    private fun showCreateFinishTips() {
        val popup = FinishTipsPopup(this, {
            SolrozoModule.settings.doNotShowCreateFinishTips = it
            submitSuccessClose()
        }, { doNotShow ->
            SolrozoModule.settings.doNotShowCreateFinishTips = doNotShow
            UserInfoManager.onFollowEntry(screenNavigator, "生成完成弹窗")
        })
        popup.show()
    }

    /**
     * If the fragment is not resumed, it waits 200 ms once and checks again. If the fragment is
     * still not resumed, nothing happens, so the close is dropped rather than queued.
     */
    private fun submitSuccessClose() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            close()
        } else {
            presenter.launchWithoutLoading {
                delay(200)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    close()
                }
            }
        }
    }

    /**
     * A chosen thumbnail takes precedence over logoPath. When both are missing, the image view
     * keeps whatever it already shows.
     */
    private fun refreshCover() {
        if (!bindingHolder.isBound) return
        when {
            getViewModel().thumbnail != null -> {
                bindingHolder.binding.coverImageView.setImageBitmap(getViewModel().thumbnail)
            }
            !getViewModel().logoPath.isNullOrEmpty() -> {
                // The "?: \"\"" branch cannot be reached, because the when branch already checked
                // that logoPath is not null or empty.
                val url = UrlResolver.getCdnUrl(getViewModel().logoPath ?: "")
                getRequestManager().load(url).into(bindingHolder.binding.coverImageView)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space while encoding runs.
     */
    private fun updateCoverButton(state: EncodingState) {
        if (state == EncodingState.Succeed) {
            bindingHolder.binding.coverButton.isEnabled = true
            bindingHolder.binding.coverButton.visibility = View.VISIBLE
        } else {
            bindingHolder.binding.coverButton.isEnabled = false
            bindingHolder.binding.coverButton.visibility = View.INVISIBLE
        }
    }

    /**
     * The container is hidden only when no ad is playing. For example, Succeed with playerIdle
     * false leaves it visible until onStopped, onError or onCloseAdClick calls this method again.
     */
    private fun updateProgressVisibility(state: EncodingState) {
        when (state) {
            EncodingState.Local, EncodingState.Server -> {
                bindingHolder.binding.progressContainer.visibility = View.VISIBLE
                // Once the ad has started (adFinished is true), this branch no longer seeks the
                // player.
                if (!getViewModel().exporting && !adFinished) {
                    playerView?.seek()
                }
            }
            else -> {
                if (playerIdle) {
                    bindingHolder.binding.progressContainer.visibility = View.INVISIBLE
                    playerView?.stop()
                }
            }
        }
    }

    /**
     * From Android Q on, the callback runs at once with no request. On older versions the callback
     * fires only while the view is still bound. NotRequest shows an explanation dialog and never
     * calls the callback, so the pending action does not run.
     */
    private fun checkStoragePermission(callback: (Throwable?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(null)
        } else {
            requireScreenActivity().requestPermissions(
                    listOf(Permission("android.permission.WRITE_EXTERNAL_STORAGE", BaseApplication.instance)),
                    false
            ) { state ->
                if (context != null && bindingHolder.isBound) {
                    when (state) {
                        PermissionState.Granted -> callback(null)
                        PermissionState.NotRequest -> PermissionUtils.showStorageExplainDlg(this)
                        else -> callback(BusinessException("\u4e0b\u8f7d\u3001\u4fdd\u5b58\u4f5c\u54c1\u9700\u8981\u83b7\u53d6\u5230\u8bfb\u5199\u5b58\u50a8\u6743\u9650"))
                    }
                }
            }
        }
    }

    private fun close() {
        // Waits until the draft states are reset before leaving the screen.
        runBlocking {
            DraftManager.resetDraftStates()
        }
        // Runs only after resetDraftStates has returned inside runBlocking.
        screenNavigator?.pop()
    }

    /**
     * Posts to the UI thread because backToPreview may reach here from a coroutine after its
     * delay.
     */
    private fun postHandleBack() = requireActivity().runOnUiThread {
        handleBack()
    }

    /**
     * While encoding is Local, back cancels the recording and shows loading instead of leaving.
     * After a work is published, back does nothing here.
     */
    private fun handleBack() {
        if (getViewModel().encodingState.value == EncodingState.Local) {
            showLoading()
            presenter.cancelRecording()
            return
        }
        if (getViewModel().publishedWorkId != null) return
        screenNavigator?.pop()
    }

    /**
     * True when no ad video is playing. onStarted clears it, and onStopped, onError,
     * onCloseAdClick and onStop set it again. updateProgressVisibility hides the container only
     * when it is true.
     */
    private var playerIdle = true

    /**
     * Set true on the first onStarted, and nothing here resets it, so the encoding-time seek in
     * updateProgressVisibility stops after the ad has started once.
     */
    private var adFinished = false

    private fun setupPlayer() {
        val view = ExoPlayerView(requireContext())
        playerView = view
        bindingHolder.binding.vipAdFramelayout.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ))
        // A tap anywhere on the ad frame goes to onAdBannerClick.
        bindingHolder.binding.vipAdFramelayout.setOnClickListener(::onAdBannerClick)
        view.setCallback(object : VideoPlayer.PlayerCallback{

            override fun onStarted(player: VideoPlayer) {
                adFinished = true
                playerIdle = false
                bindingHolder.binding.adGroup.isVisible = true
            }

            override fun onResumed(player: VideoPlayer) {
                if (!bindingHolder.isBound) return
                // Clearing exporting lets onStart resume or reload the player and lets playVideo
                // seek.
                getViewModel().exporting = false
            }

            override fun onStopped(player: VideoPlayer) {
                // Marks exporting before the bound check, so onStart skips the player while this
                // flag stays set, even when the view is gone.
                getViewModel().exporting = true
                playerIdle = true
                if (!bindingHolder.isBound) return
                getViewModel().encodingState.value?.let(::updateProgressVisibility)
            }

            override fun onError(player: VideoPlayer) {
                super.onError(player)
                // Like onStopped, an error frees the slot so the container can hide once encoding
                // is no longer in progress.
                playerIdle = true
                if (!bindingHolder.isBound) return
                getViewModel().encodingState.value?.let(::updateProgressVisibility)
            }

            // Buffering, progress, size and pause events need no UI change on this screen.
            override fun onBuffering(player: VideoPlayer) {
            }

            override fun onProgress(player: VideoPlayer, position: Double, percent: Int) {
            }

            override fun onVideoSizeChanged(player: VideoPlayer, width: Int, height: Int, rotation: Int) {
            }

            override fun onPaused(player: VideoPlayer) {
            }
        })
    }

    fun onAdBannerClick(view: View) {
        // Only the first adBanners entry is used. A blank web_url opens nothing and sends no
        // click event.
        val banner = getViewModel().adBanners.value?.firstOrNull() ?: return
        if (banner.web_url.isNotBlank()) {
            WebViewActivity.start(requireContext(), banner.web_url)
            presenter.sendAdClickEvent(banner.id)
        }
    }

    /**
     * A permission error is shown through showError; otherwise the presenter submits the work.
     */
    fun onFinishClick(view: View) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.submit()
            }
        }
    }

    /**
     * Each share handler runs the same permission gate and then passes its own ShareScene to
     * presenter.share.
     */
    fun onWechatClick(view: View) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Session)
            }
        }
    }

    fun onTimelineClick(view: View) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Timeline)
            }
        }
    }

    fun onDouyinClick(view: View) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.DouYin)
            }
        }
    }

    fun onKuaishouClick(view: View) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
            } else {
                presenter.share(ShareScene.Kuaishou)
            }
        }
    }

    fun onCloseAdClick(view: View) {
        // playerIdle is set first so that the non-encoding branch of updateProgressVisibility can
        // hide the container.
        playerIdle = true
        playerView?.stop()
        bindingHolder.binding.adGroup.isVisible = false
        playerView?.isVisible = false
        getViewModel().encodingState.value?.let(::updateProgressVisibility)
    }

    private fun onCoverClick(view: View) {
        val params = getViewModel().encodedVideo ?: return
        // Without encodedVideo there is nothing to pick a cover from. The chosen bitmap comes back
        // through onCoverSelected.
        screenNavigator?.openWithArguments(SelectCoverFragment::class.java, SelectCoverArguments(params.uri, params.width, params.height), true) {
            (it as SelectCoverFragment).coverListener = this
        }
    }

    /**
     * The clone screen opens, and the event is logged, only if submitting produced a
     * publishedWorkId. Loading is hidden either way.
     */
    private fun onFakeFaceClick(view: View) {
        presenter.submit {
            hideLoading()
            getViewModel().publishedWorkId?.let {
                screenNavigator?.push(
                        NavigatableFragment.newInstance(CloneSelectFragment::class.java, CloneSelectArguments(it).toJsonString())!!,
                        R.anim.bottom_in_short,
                        R.anim.bottom_out_short,
                        0,
                        0
                )
                StatUtils.logEvent("share_face_swap")
            }
        }
    }

    private fun onDescClick(view: View) {
        // The description can be edited only after encoding has succeeded. Toggling the keyboard
        // leads to onKeyboardHeightChanged, which shows the edit box.
        if (getViewModel().encodingState.value != EncodingState.Succeed) return
        toggleKeyboard()
    }

    /**
     * Always consumes the back press. While the progress container is visible, back does nothing.
     */
    override fun handleBackPressed(): Boolean {
        if (!bindingHolder.binding.progressContainer.isVisible) {
            submitSuccessClose()
        }
        return true
    }

    override fun isPopGestureEnabled(): Boolean = false

    override suspend fun onCoverSelected(fragment: SelectCoverFragment, cover: Bitmap) {
        // The image view is not updated here. refreshCover shows the new thumbnail on the next
        // Succeed emission or the next view creation.
        getViewModel().thumbnail = cover
    }

    /**
     * Swaps back from the edit box to the read-only description text.
     */
    override fun onKeyboardHide() {
        super.onKeyboardHide()
        bindingHolder.bindingOrNull?.descTextView?.isVisible = true
        bindingHolder.bindingOrNull?.descTextContainer?.isVisible = false
    }

    /**
     * Lifts the edit container by the keyboard height, hides the text view without dropping its
     * layout space, and puts the caret after the last character of the description.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        super.onKeyboardHeightChanged(height)
        bindingHolder.bindingOrNull?.descTextView?.isInvisible = true
        val params = bindingHolder.bindingOrNull?.descTextContainer?.layoutParams as? ConstraintLayout.LayoutParams
        if (params != null) {
            params.bottomMargin = height
            bindingHolder.bindingOrNull?.descTextContainer?.layoutParams = params
        }
        bindingHolder.bindingOrNull?.descTextContainer?.isVisible = true
        bindingHolder.bindingOrNull?.descEditText?.requestFocus()
        bindingHolder.bindingOrNull?.descEditText?.setSelection(getViewModel().description.length)
    }

    /**
     * Uses the same single 200 ms retry as submitSuccessClose, but ends in handleBack instead of
     * close.
     */
    fun backToPreview() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            postHandleBack()
        } else {
            presenter.launchWithoutLoading {
                delay(200)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    postHandleBack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Renderer.setup runs before super.onCreate, ahead of anything the base class does there.
        Renderer.setup()
        super.onCreate(savedInstanceState)
        // Ad config is requested once per fragment instance, not once per view.
        presenter.getAdConfig()
        voiceOn = "true" == ConfigManager.getConfigValue("ad_audio_default_open")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressView = null
        playerView?.destroy()
        playerView = null
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is held only between onResume and onPause.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        presenter.cancelRecordingAndWait()
    }

    /**
     * A finished work closes the screen. Otherwise a Local or Cancelled encoding resets progress
     * to 0 and restarts the recorder, so a pause-and-resume cycle begins recording again.
     */
    override fun onResume() {
        super.onResume()
        if (getViewModel().finished) {
            submitSuccessClose()
            return
        }
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (getViewModel().encodingState.value == EncodingState.Local || getViewModel().encodingState.value == EncodingState.Cancelled) {
            getViewModel().progressLiveData.postValue(0)
            presenter.startRecorder()
        }
    }

    override fun onStart() {
        super.onStart()
        // When no player exists and exporting is false, the return leaves onStart before the
        // visibility update at its end.
        if (!getViewModel().exporting) {
            val view = playerView ?: return
            // A released player reloads the first banner's video and seeks, while a live one
            // simply resumes.
            if (view.isReleased()) {
                getViewModel().adBanners.value?.firstOrNull()?.video_url?.let(::playVideo)
                view.seek()
            } else {
                view.resume()
            }
        }
        getViewModel().encodingState.value?.let(::updateProgressVisibility)
    }

    override fun onStop() {
        super.onStop()
        val view = playerView ?: return
        // Pausing also marks the player idle, so the container can hide while the fragment is
        // stopped.
        view.pause()
        playerIdle = true
    }

    override fun isInsetsHandled(): Boolean = false

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SolrozoCreateShareGalleryFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)
        progressView = ProgressController(binding.progressBar, binding.progressTextView)
        // The finish and share buttons use onClick with 1200L, while the other buttons use the
        // default.
        binding.finishButton.onClick(1200L) {
            onFinishClick(it)
        }
        binding.wechatButton.onClick(1200L) {
            onWechatClick(it)
        }
        binding.timelineButton.onClick(1200L) {
            onTimelineClick(it)
        }
        binding.douyinButton.onClick(1200L) {
            onDouyinClick(it)
        }
        binding.kuaishouButton.onClick(1200L) {
            onKuaishouClick(it)
        }

        // The cover stays disabled until a Succeed state reaches updateCoverButton.
        binding.coverButton.isEnabled = false

        binding.coverButton.onClick(action = ::onCoverClick)

        // The fake-face entry shows only outside review and restricted modes, and only when the
        // storyboard has lyrics. A missing storyboard or lyric list counts as having none.
        if (!ConfigManager.baseConfig.is_review_mode && !BaseApplication.instance.isRestrictedMode()) {
            val hasLyric = getViewModel().mvDraftScopedData.draft.songConfig.storyBoard?.lyrics_list?.isNotEmpty() ?: false
            binding.layoutFakeFace.isVisible = hasLyric
        } else {
            binding.layoutFakeFace.isVisible = false
        }
        binding.fakeFaceButton.onClick(action = ::onFakeFaceClick)
        // Both switches start from the view model and write every change back to it.
        binding.secretSwitchButton.isChecked = getViewModel().isPrivate
        binding.secretSwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            getViewModel().isPrivate = isChecked
        }
        binding.equallySwitchButton.isChecked = getViewModel().allowCopy
        binding.equallySwitchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            getViewModel().allowCopy = isChecked
        }
        binding.descEditText.setText(getViewModel().description)
        binding.descTextView.text = getViewModel().description
        binding.descTextView.setMovementMethod(ScrollingMovementMethod.getInstance())

        binding.descEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The description is saved even when the view is unbound, and the text view is
                // synced only while the view is bound.
                getViewModel().description = editable?.toString() ?: ""
                if (!bindingHolder.isBound) return
                bindingHolder.binding.descTextView.text = getViewModel().description
            }
        })
        binding.descTextView.onClick(action = ::onDescClick)
        // The container starts invisible, and the encodingState call below may show it.
        binding.progressContainer.visibility = View.INVISIBLE

        binding.imageVoice.setImageResource(if (voiceOn) R.drawable.solrozo_icon_sound else R.drawable.solrozo_icon_silence)
        binding.imageVoice.onClick(action = ::onVoiceClick)

        binding.imageCloseAd.setOnClickListener(::onCloseAdClick)

        if (viewCreated) {
            // On a recreated view, this pushes the last known progress into the new
            // ProgressController.
            getViewModel().progressLiveData.value?.let(::updateProgress)
        }

        // playerView is still null at this point, because setupPlayer runs later and onDestroyView
        // clears it. So only the button and the container visibility change here, and no seek or
        // stop happens.
        getViewModel().encodingState.value?.let {
            updateCoverButton(it)
            updateProgressVisibility(it)
        }

        // Restricted mode forces isPrivate on and allowCopy off after the switches were bound,
        // so the switches can show stale values, but their containers are hidden.
        if (BaseApplication.instance.isRestrictedMode()) {
            // Restricted mode forces the work to be private and not copyable whatever the switches
            // showed, and it hides the related controls.
            getViewModel().isPrivate = true
            getViewModel().allowCopy = false
            bindingHolder.binding.layoutFakeFace.isVisible = false
            bindingHolder.binding.descContainer.isVisible = false
            bindingHolder.binding.equallyContainer.isVisible = false
            bindingHolder.binding.secretContainer.isVisible = false
        }

        // The player must exist before the adBanners observer can call playVideo.
        setupPlayer()
        // Shows any existing thumbnail or logo before the first state emission arrives.
        refreshCover()
        getViewModel().encodingState.observe(viewLifecycleOwner) {
            updateEncodingState(it)
        }
        getViewModel().progressLiveData.observe(viewLifecycleOwner) {
            updateProgress(it)
        }

        // The VIP prompt closes the screen directly, while the normal prompt shows the finish tips
        // popup first.
        getViewModel().vipPromptEvent.observe(viewLifecycleOwner) {
            submitSuccessClose()
        }

        getViewModel().normalPromptEvent.observe(viewLifecycleOwner) {
            showCreateFinishTips()
        }

        // Only the first banner is used, and only if its video_url is non-null and not blank. Each
        // new banner list reloads the player.
        getViewModel().adBanners.observe(viewLifecycleOwner) {
            val banner = it.firstOrNull()
            if (banner != null) {
                val videoUrl = banner.video_url
                if (videoUrl != null && videoUrl.isNotBlank()) {
                    playVideo(videoUrl)
                }
            }
        }
        return binding.root
    }
}

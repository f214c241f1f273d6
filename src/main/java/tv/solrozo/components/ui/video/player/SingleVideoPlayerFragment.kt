package tv.solrozo.components.ui.video.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import display.DisplayUtils
import popup.BasePopupView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.R.drawable
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.databinding.ComponentsSingleVideoPlayerFragmentBinding
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.comment.CommentPopupView
import tv.solrozo.components.ui.comment.CommentVideoItem
import tv.solrozo.components.ui.flower.FlowerInputPopupView
import tv.solrozo.components.ui.flower.FlowerPopupView
import tv.solrozo.components.ui.h5.H5Arguments
import tv.solrozo.components.ui.h5.H5Fragment
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.ui.video.VideoPlayerView
import tv.solrozo.components.ui.video.VideoPlayerViewContentMode
import tv.solrozo.components.user.AvatarFrameDisplayType
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.User
import tv.solrozo.components.utils.H5UrlUtils
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.formatShortCount
import tv.solrozo.components.utils.glideWith

class SingleVideoPlayerFragment : BaseScreenFragment<SingleVideoPlayerArguments, SingleVideoPlayerViewModel, SingleVideoPlayerPresenter>() {

    private val bindingHolder = ViewBindingHolder<ComponentsSingleVideoPlayerFragmentBinding>(this)
    val isVideoReady: Boolean
        get() = videoSource?.isReady() ?: false
    val isLoading: Boolean
        get() = viewModel.isLoading
    var videoSource: VideoSource? = null
    var playerView: ExoPlayerView? = null
        private set
    var playerListener: SingleVideoPlayerListener? = null
        private set
    private lateinit var sharePopupWindow: BasePopupView

    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullscreen() {
        // Guards re-entry. A second call would detach the player again and stack another control
        // view in the container.
        if (viewModel.isFullscreen) {
            return
        }

        // The player must be a TextureView to move it between containers, and it is detached first
        // because a view can have only one parent. addView below would throw if it were still
        // attached inline.
        val view = playerView as? TextureView ?: return
        val playerParent = view.parent as? ViewGroup ?: return
        playerParent.removeView(view)

        val activity = activity as? ScreenActivity ?: return
        val fullscreenContainer = activity.findViewById<FrameLayout?>(activity.fullscreenContainerId()) ?: return

        // orientation
        viewModel.isFullscreen = true
        // Captured before setFullscreenSystemUi overwrites it, so that exitFullscreenFromControl
        // can restore the exact previous flags.
        savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setFullscreenSystemUi(activity.window)

        fullscreenContainer.visibility = View.VISIBLE
        fullscreenContainer.setBackgroundColor(Color.BLACK)

        // Full height and wrap-content width, centred, so the video fills the landscape height and
        // the black background shows at the sides.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        fullscreenContainer.addView(view, layoutParams)

        val controlView = FullscreenPlayerControlView(requireContext(), null)
        controlView.setNameText(viewModel.arguments.video.name)
        fullscreenContainer.addView(
            controlView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        controlView.setCallback(object : VideoPlayer.PlayerCallback {
            override fun onPauseClick(controlView: VideoPlayer) {
                playerView?.pause()
            }

            override fun onPlayClick(controlView: VideoPlayer) {
                playerView?.resume()
            }

            override fun onClose() {
                exitFullscreenFromControl()
            }

            override fun onSeekTo(controlView: VideoPlayer, seekTime: Double) {
                playerView?.seekTo(seekTime)
            }

            override fun onSeeking(controlView: VideoPlayer, currentTime: Double) {
            }

            override fun onMoreClick(controlView: VideoPlayer) {
            }
        })

        // Duration is passed only once it is known (greater than zero). If playback is paused, the
        // controls open in the paused state at the current second instead of showing play.
        playerView?.let { view ->
            if (view.duration > 0) {
                controlView.setDuration(view.duration)
            }
            if (viewModel.isPaused) {
                controlView.showPausedAt(view.currentSecond)
            }
        }

        controlView.showControls()
        // Player callbacks forward state through this reference. It is null while inline, so their
        // fullscreenControlView?. calls do nothing.
        fullscreenControlView = controlView
    }

    /**
     * Returns false, changing nothing, when not in fullscreen or when the activity, player or
     * container is missing. Returns true once the inline layout is restored.
     */
    private fun exitFullscreenFromControl(): Boolean {
        if (!viewModel.isFullscreen) {
            return false
        }

        val activity = activity as? ScreenActivity ?: return false
        // The same object is held under two types: TextureView for re-parenting, and the player
        // type for reading time.
        val textureView = playerView as? TextureView ?: return false
        val view = playerView ?: return false
        val fullscreenContainer = activity.findViewById<FrameLayout?>(activity.fullscreenContainerId()) ?: return false

        viewModel.isFullscreen = false
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = savedSystemUiVisibility

        // This also detaches the player and the control view. The removals below are then no-ops
        // that only cover a view parented elsewhere.
        fullscreenContainer.removeAllViews()
        fullscreenContainer.visibility = View.GONE
        fullscreenContainer.setBackgroundColor(Color.TRANSPARENT)

        val fullscreenControlView = fullscreenControlView
        if (fullscreenControlView != null) {
            fullscreenControlView.release()
            (fullscreenControlView.parent as? ViewGroup)?.removeView(fullscreenControlView)
        }
        this.fullscreenControlView = null

        // restore the inline player container
        (textureView.parent as? ViewGroup)?.removeView(textureView)
        // Same centred constraints as in initPlayer, so the inline layout matches its first
        // appearance.
        bindingHolder.binding.playerContainer.addView(
            textureView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )

        // sync time from fullscreen
        if (viewModel.isPaused) {
            val currentTime = view.currentSecond
            val duration = view.duration
            if (duration > 0) {
                playerListener?.onProgressChanged(this, currentTime / duration)
            }
        }
        return true
    }

    private fun setFullscreenSystemUi(window: Window) {
        // From Q the layout extends under the status area (LAYOUT_FULLSCREEN). Earlier versions
        // only lay out behind the navigation bar. IMMERSIVE keeps the bars hidden until the user
        // swipes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.decorView.systemUiVisibility = @Suppress("DEPRECATION") (
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        } else {
            (context as Activity).window.decorView.systemUiVisibility = @Suppress("DEPRECATION") (
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
        }
    }

    private var fullscreenControlView: FullscreenPlayerControlView? = null

    private var savedSystemUiVisibility = 0

    fun setListener(listener: SingleVideoPlayerListener?) {
        playerListener = listener
    }

    /**
     * Taps are ignored after the video has ended. Otherwise the tap toggles on viewModel.isPaused,
     * not on the player's own state.
     */
    private fun onPlayerClick(view: View) {
        val playerView = playerView ?: return
        if (playerView.isEnded()) {
            return
        }

        if (viewModel.isPaused) {
            playerView.resume()
        } else {
            playerView.pause()
        }
    }

    /**
     * The block check applies only when the video has an author. With no user the like always goes
     * through.
     */
    private fun onLikeClick(view: View) {
        val blockedUserId = viewModel.arguments.video.user?.id
        if (blockedUserId != null && BlackListManager.isBlockedBy(blockedUserId)) {
            showToast("您已被对方拉黑，禁止给对方点赞")
            return
        }
        presenter.toggleLike()
    }

    private fun onShareClick(view: View) {
        showSharePopup()
    }

    private fun onCommentClick(user: User, view: View) {
        showCommentPopup(user)
    }

    private fun showCommentPopup(user: User) {
        val fragment = screenNavigator?.currentFragment() ?: return
        val popupView = CommentPopupView()
        val content = CommentVideoItem(viewModel.arguments.video.id, viewModel.arguments.video.commentCount, user.id)
        popupView.arguments = Bundle().apply { putString("video", content.toJsonString()) }
        // Uses postValue, so the callback may arrive on any thread. The loadingState observer
        // writes the count into commentCountTextView.
        popupView.setOnCommentCountChangedListener { _, count -> viewModel.loadingState.postValue(count) }
        popupView.show(fragment.childFragmentManager, null)
    }

    private fun onFollowClick(user: User, view: View) {
        // Logged-out users are only sent to login. The empty callback means the flower popup does
        // not open after login.
        if (AccountManager.isLoggedIn()) {
            presenter.fetchFlowerAmount { showGiveFlowerPopup(user, it) }
        } else {
            screenNavigator?.loginHandler()?.requestLogin {}
        }
    }

    private fun onFirstTagClick(tag: VideoTag, view: View) {
        screenNavigator?.push(H5Fragment::class.java, H5Arguments(H5UrlUtils.buildUrl(tag.path)))
    }

    private fun onSecondTagClick(tag: VideoTag, view: View) {
        screenNavigator?.push(H5Fragment::class.java, H5Arguments(H5UrlUtils.buildUrl(tag.path)))
    }

    private fun onAvatarClick(view: View) {
        playerListener?.onUserClick(this)
    }

    private fun onLevelClick(view: View) {
        playerListener?.onUserClick(this)
    }

    private fun onFollowButtonClick(user: User, view: View) {
        presenter.follow(user)
    }

    private fun initPlayer() {
        val playerView = ExoPlayerView(requireContext())
        this.playerView = playerView

        val shape = viewModel.arguments.video.shape
        // fullscreenButton is nullable, so it exists only in some layout variants. It is shown
        // only for 16:9 videos whose source is ready when this runs. A source that becomes ready
        // later does not reveal it.
        bindingHolder.binding.fullscreenButton?.let {
            if (viewModel.arguments.video.shape == Shape.R16_9 && isVideoReady) {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    enterFullscreen()
                }
            } else {
                it.visibility = View.GONE
            }
        } ?: run {
            // Layouts without the button narrow the container by side margins: 180 dp each side
            // for 9:16 and 120 dp for 1:1, none otherwise. Any exception is swallowed and setup
            // continues.
            try {
                val sizeF = DisplayUtils.getScreenSize(requireActivity())
                val deviceRatio = if (sizeF.width > sizeF.height) {
                    sizeF.height.toFloat() / sizeF.width
                } else {
                    sizeF.width.toFloat() / sizeF.height
                }
                if (deviceRatio <= 1.5F) {
                    val params = bindingHolder.binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
                    val margin = when (shape) {
                        Shape.R9_16 -> DisplayUtils.dpToPx(BaseApplication.appContext(), 180F)
                        Shape.R1_1 -> DisplayUtils.dpToPx(BaseApplication.appContext(), 120F)
                        else -> 0
                    }
                    params.setMargins(margin, 0, margin, 0)
                    bindingHolder.binding.playerContainer.layoutParams = params
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        bindingHolder.binding.playerContainer.addView(
            playerView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        // Tapping anywhere on the container toggles pause/resume.
        bindingHolder.binding.playerContainer.setOnClickListener { onPlayerClick(it) }

        playerView.setCallback(object : VideoPlayerView.Callback {
            override fun onResumed(playerView: VideoPlayerView) {
                // Player callbacks can arrive after the view binding is gone, so every handler
                // checks it first.
                if (!bindingHolder.isReady()) {
                    return
                }

                viewModel.isMuted = false
                bindingHolder.bindingOrNull?.pauseImageView?.visibility = View.INVISIBLE
                fullscreenControlView?.onResume()
            }

            override fun onBuffering(playerView: VideoPlayerView) {
                if (!bindingHolder.isReady()) {
                    return
                }

                bindingHolder.binding.loadingView.visibility = View.VISIBLE
                fullscreenControlView?.showLoading()
            }

            // Progress is reported as a 0–1 fraction, e.g. 45 s of 90 s gives 0.5. It is skipped
            // while duration is not yet positive, to avoid dividing by zero.
            override fun onProgress(playerView: VideoPlayerView, currentTime: Double, videoWidth: Int) {
                if (!bindingHolder.isReady()) {
                    return
                }
                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                bindingHolder.bindingOrNull?.pauseImageView?.visibility = View.INVISIBLE
                val duration = exoPlayerView.duration
                if (duration > 0) {
                    playerListener?.onProgressChanged(this@SingleVideoPlayerFragment, currentTime / duration)
                    fullscreenControlView?.setCurrentTime(currentTime)
                }
            }

            override fun onVideoSizeChanged(playerView: VideoPlayerView, width: Int, height: Int, rotation: Int) {
                if (!bindingHolder.isReady()) {
                    return
                }

                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                // Video more than 10% taller than wide fills the view and unpins the container
                // bottom. Otherwise it fits, pinned top and bottom. Example: 1080×1920 fills (1920
                // > 1188), while 1000×1050 fits (1050 ≤ 1100).
                if (height > width * 1.1) {
                    exoPlayerView.setContentMode(VideoPlayerViewContentMode.AspectFill)
                } else {
                    exoPlayerView.setContentMode(VideoPlayerViewContentMode.AspectFit)
                }

                val params = bindingHolder.binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = if (height > width * 1.1) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                bindingHolder.binding.playerContainer.layoutParams = params
                // Size is known here, so the fullscreen controls get the duration at this point
                // too.
                fullscreenControlView?.setDuration(exoPlayerView.duration)
            }

            override fun onPrepared(playerView: VideoPlayerView) {
                super.onPrepared(playerView)
                if (!bindingHolder.isReady()) {
                    return
                }
            }

            override fun onStarted(playerView: VideoPlayerView) {
                // isMuted is updated before the binding check, so the flag stays current even
                // without a view.
                viewModel.isMuted = false
                if (!bindingHolder.isReady()) {
                    return
                }

                bindingHolder.bindingOrNull?.pauseImageView?.visibility = View.INVISIBLE
                bindingHolder.binding.loadingView.visibility = View.INVISIBLE
                fullscreenControlView?.onStart()
            }

            override fun onPaused(playerView: VideoPlayerView) {
                if (!bindingHolder.isReady()) {
                    return
                }

                viewModel.isMuted = true
                bindingHolder.bindingOrNull?.pauseImageView?.visibility = View.VISIBLE
                bindingHolder.bindingOrNull?.pauseImageView?.bringToFront()
                fullscreenControlView?.onPause()
            }

            override fun onCompleted(playerView: VideoPlayerView) {
                if (!bindingHolder.isReady()) {
                    return
                }

                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                fullscreenControlView?.onStop()
                bindingHolder.binding.loadingView.visibility = View.INVISIBLE
                // On completion the player rewinds to 0 but does not restart. The next play begins
                // from the start.
                exoPlayerView.seekTo(0.0)
            }
        })

        loadVideoSource()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Current LiveData values are applied immediately so the views are filled before the
        // observers below start delivering.
        bindingHolder.set(ComponentsSingleVideoPlayerFragmentBinding.c(inflater, container, false))

        viewModel.toastMessage.value?.let { setCommentCount(it) }
        viewModel.followState.value?.let { setFollowState(it) }
        viewModel.isLiked.value?.let { setLiked(it) }
        viewModel.commentCount.value?.let { setFavoriteCount(it) }
        bindingHolder.binding.likeButton.setOnClickListener(::onLikeClick)
        viewModel.playerError.value?.let { setPlayCount(it) }
        viewModel.loadingState.value?.let { setShareCount(it) }
        if (viewModel.arguments.shareType == ShareType.All) {
            bindingHolder.binding.shareButton.setImageResource(drawable.components_video_share)
        } else {
            bindingHolder.binding.shareButton.setImageResource(drawable.components_share_wechat_icon)
        }

        // The cover stays until the source is ready. Once ready it is hidden for good.
        if (!isVideoReady) {
            showCoverImage()
        } else {
            bindingHolder.binding.coverImageView.visibility = View.GONE
        }
        bindingHolder.binding.shareButton.setOnClickListener(::onShareClick)

        setupTags()
        // initPlayer also loads the source, so the player exists before onViewCreated decides to
        // play or prepare.
        initPlayer()

        viewModel.arguments.video.user?.let { user ->
            presenter.loadUser(user)
            // sharePopupWindow is assigned only on this path, when the video has a user.
            sharePopupWindow = if (viewModel.arguments.shareType == ShareType.All) {
                ShareToAllScenesPopupView(this) { shareToScene(user, it) }
            } else {
                WeChatSharePopupView(this) { presenter.shareToWeChat(user, it) }
            }
            bindingHolder.binding.commentButton.setOnClickListener { onCommentClick(user, it) }
            bindingHolder.binding.flowerButton.setOnClickListener { onFollowClick(user, it) }

            if (viewModel.arguments.hideOperation) {
                bindingHolder.binding.operationLayout.visibility = View.INVISIBLE
            } else {
                bindingHolder.binding.operationLayout.visibility = View.VISIBLE
            }
            if (viewModel.arguments.hideUserIcon) {
                hideUserViews()
            } else {
                bindUserInfo(user)
            }
        } ?: run {
            // With no author, the operation bar and all user views are hidden.
            bindingHolder.binding.operationLayout.visibility = View.INVISIBLE
            hideUserViews()
        }

        viewModel.followState.observe(viewLifecycleOwner) { setFollowState(it) }
        viewModel.isLiked.observe(viewLifecycleOwner) { setLiked(it) }
        viewModel.commentCount.observe(viewLifecycleOwner) { setFavoriteCount(it) }
        viewModel.playerError.observe(viewLifecycleOwner) { setPlayCount(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) { setShareCount(it) }
        viewModel.toastMessage.observe(viewLifecycleOwner) { setCommentCount(it) }
        return bindingHolder.binding.root
    }

    private fun hideUserViews() {
        bindingHolder.binding.avatarImageView.visibility = View.GONE
        bindingHolder.binding.avatarBorderView.visibility = View.GONE
        bindingHolder.binding.userLevelImageView.visibility = View.GONE
        bindingHolder.binding.followButton.visibility = View.GONE
        bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
    }

    private fun setupTags() {
        // Only the first two tags are shown. A missing tag is made INVISIBLE, so its space in the
        // layout is kept.
        val firstTag = viewModel.arguments.video.tags.getOrNull(0)
        val secondTag = viewModel.arguments.video.tags.getOrNull(1)
        if (firstTag == null) {
            bindingHolder.binding.firstTagTextView.visibility = View.INVISIBLE
        } else {
            bindingHolder.binding.firstTagTextView.visibility = View.VISIBLE
            bindingHolder.binding.firstTagTextView.text = String.format("# %s", firstTag.title)
            bindingHolder.binding.firstTagTextView.setOnClickListener { onFirstTagClick(firstTag, it) }
        }
        if (secondTag == null) {
            bindingHolder.binding.secondTagTextView.visibility = View.INVISIBLE
        } else {
            bindingHolder.binding.secondTagTextView.visibility = View.VISIBLE
            bindingHolder.binding.secondTagTextView.text = String.format("# %s", secondTag.title)
            bindingHolder.binding.secondTagTextView.setOnClickListener { onSecondTagClick(secondTag, it) }
        }
    }

    private fun bindUserInfo(user: User) {
        bindingHolder.binding.avatarBorderView.visibility = View.VISIBLE
        bindingHolder.binding.avatarImageView.visibility = View.VISIBLE
        bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE
        bindingHolder.binding.userLevelImageView.isEnabled = true
        bindingHolder.binding.followButton.visibility = View.VISIBLE
        bindingHolder.binding.followButton.isEnabled = true
        bindingHolder.binding.userLevelSvgaImageView.visibility = View.VISIBLE

        // A frame replaces the plain border. An Image frame loads through Glide and an Svga frame
        // through loadSvga.
        user.avatarFrame?.let { frame ->
            bindingHolder.binding.avatarBorderView.visibility = View.GONE
            val avatarFrameUrl = frame.avatarFrameUrl
            when (frame.displayType) {
                AvatarFrameDisplayType.Image -> {
                    bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
                    bindingHolder.binding.avatarBorderView.visibility = View.GONE
                    bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE

                    glideWith(this).load(avatarFrameUrl).centerCrop().into(bindingHolder.binding.userLevelImageView)
                }
                AvatarFrameDisplayType.Svga -> {
                    bindingHolder.binding.avatarBorderView.visibility = View.GONE
                    bindingHolder.binding.userLevelImageView.visibility = View.GONE
                    bindingHolder.binding.userLevelSvgaImageView.visibility = View.VISIBLE

                    bindingHolder.loadSvga(bindingHolder.binding.userLevelSvgaImageView, avatarFrameUrl)
                }
                else -> {}
            }

            // Frame views are 74 dp times frame.scale, e.g. scale 1.2 gives 88.8 dp.
            val avatarSize = DisplayUtils.dpToPx(BaseApplication.appContext(), 74 * frame.scale)
            bindingHolder.binding.userLevelImageView.layoutParams = bindingHolder.binding.userLevelImageView.layoutParams.apply {
                width = avatarSize
                height = avatarSize
            }
            bindingHolder.binding.userLevelSvgaImageView.layoutParams = bindingHolder.binding.userLevelSvgaImageView.layoutParams.apply {
                width = avatarSize
                height = avatarSize
            }
        } ?: run {
            bindingHolder.binding.avatarBorderView.visibility = View.VISIBLE
            bindingHolder.binding.userLevelImageView.visibility = View.GONE
            bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
        }

        val avatar = user.icon
        glideWith(this).load(avatar).centerCrop().into(bindingHolder.binding.avatarImageView)
        bindingHolder.binding.avatarImageView.setOnClickListener(::onAvatarClick)
        bindingHolder.binding.userLevelImageView.setOnClickListener(::onLevelClick)
        bindingHolder.binding.followButton.setOnClickListener {
            onFollowButtonClick(user, it)
        }
    }

    /**
     * The player is destroyed before the play time is reported, and references are cleared only
     * after super.
     */
    override fun onDestroyView() {
        playerView?.destroy()
        stopPlaybackAndReport()
        super.onDestroyView()
        playerView = null
        fullscreenControlView = null
    }

    private fun showCoverImage() {
        bindingHolder.binding.coverImageView.visibility = View.VISIBLE
        try {
            val params = bindingHolder.binding.coverImageView.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            // The cover matches the video shape. 9:16 takes full height, 1:1 is square, and 16:9
            // uses the video's own height:width, e.g. 1920×1080 gives "w,1080:1920".
            when (viewModel.arguments.video.shape) {
                Shape.R9_16 -> {
                    params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                }
                Shape.R1_1 -> {
                    params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    params.dimensionRatio = "w,1:1"
                }
                Shape.R16_9 -> {
                    params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    params.dimensionRatio =
                        "w," + viewModel.arguments.video.height + ":" + viewModel.arguments.video.width
                }
                else -> {}
            }
            bindingHolder.binding.coverImageView.layoutParams = params

            glideWith(this)
                .load(viewModel.arguments.video.coverUrl)
                .centerCrop()
                .into(bindingHolder.binding.coverImageView)
        } catch (e: Throwable) {
            // If layout or image loading throws, the cover is hidden but keeps its space.
            bindingHolder.binding.coverImageView.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If playback was already marked as started, play resumes. Otherwise the player is only
        // prepared at 0 s.
        playerView?.let {
            if (viewModel.isLoading) {
                it.play()
                bindingHolder.bindingOrNull?.userLevelSvgaImageView?.s()
            } else {
                it.prepare(0.0)
            }
        }
    }

    /**
     * A source that is not ready leaves the cover shown. Otherwise playback is marked started
     * before loading, so the listener hears about it once.
     */
    fun startPlayback() {
        val playerView = playerView ?: return
        if (!isVideoReady) {
            showCoverImage()
            return
        }

        bindingHolder.binding.coverImageView.visibility = View.GONE
        markPlaybackStarted()
        loadVideoSource()
        playerView.play()

        bindingHolder.bindingOrNull?.userLevelSvgaImageView?.s()
    }

    fun pausePlayback() {
        // Pausing is a no-op unless playback was started and the source is ready.
        if (!viewModel.isLoading) {
            return
        }
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        playerView.pause()
    }

    fun resumePlayback() {
        if (!viewModel.isLoading) {
            return
        }
        if (!isVideoReady) {
            return
        }
        // After completion, resume does nothing.
        if (viewModel.isCompleted) {
            return
        }

        val playerView = playerView ?: return
        playerView.resume()
    }

    fun resumeOrReplay() {
        if (!viewModel.isLoading) {
            return
        }
        if (!isVideoReady) {
            return
        }
        if (viewModel.isCompleted) {
            return
        }

        val playerView = playerView ?: return
        // An ended player is reloaded and played from the start rather than resumed.
        if (playerView.isEnded()) {
            loadVideoSource()
            playerView.play()
        } else {
            playerView.resume()
        }
        bindingHolder.bindingOrNull?.userLevelSvgaImageView?.s()
    }

    fun seekTo(progress: Double) {
        // The playback flag is set even when the source is not ready. progress is a fraction, e.g.
        // 0.25 of 200 s seeks to 50 s.
        viewModel.isLoading = true
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        val playDuration = playerView.duration
        playerView.seekTo(playDuration * progress)
    }

    fun loadVideoSource() {
        val playerView = playerView ?: return
        if (!isVideoReady) {
            return
        }

        // An existing local file is preferred. Otherwise the remote URL is loaded, optionally via
        // HttpDNS.
        videoSource?.localFile()?.let {
            if (it.exists()) {
                playerView.load(requireContext(), Uri.fromFile(it))
                return
            }
        }
        val videoUrl = videoSource?.url() ?: ""
        playerView.load(requireContext(), Uri.parse(videoUrl), viewModel.arguments.useHttpDNS)
    }

    fun markPlaybackStarted() {
        // Idempotent while playing. It records the start time in nanoseconds for
        // stopPlaybackAndReport.
        if (viewModel.isLoading) {
            return
        }

        viewModel.isLoading = true
        viewModel.playbackPosition = System.nanoTime()
        playerListener?.onPlaybackStarted(this)
    }

    // Reports how long the video has been played since playback started.
    fun stopPlaybackAndReport() {
        if (!viewModel.isLoading) {
            return
        }

        playerListener?.onPlaybackStopped(this)
        viewModel.isLoading = false

        // The start time is cleared before logging, so a repeated stop cannot report twice.
        // Nanoseconds become seconds, e.g. 2,500,000,000 ns logs "2.50".
        val playbackPosition = viewModel.playbackPosition
        viewModel.playbackPosition = null
        if (playbackPosition != null) {
            val duration = System.nanoTime() - playbackPosition
            StatUtils.logEvent("video_play_duration", mapOf(
                "video_id" to viewModel.arguments.video.id,
                "duration" to String.format("%.2f", duration / 1E3 / 1E3 / 1E3),
                "duration_seconds" to (duration / 1E3 / 1E3 / 1E3),
            ), true)
        }
    }

    fun destroyPlayer() {
        // Only a started, ready player is destroyed.
        if (!viewModel.isLoading) {
            return
        }
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        playerView.destroy()
    }

    fun shareToScene(user: User, scene: ShareScene) {
        when (scene) {
            ShareScene.Session -> {
                presenter.shareToWeChat(user, WXShareScene.Session)
            }
            ShareScene.Timeline -> {
                presenter.shareToWeChat(user, WXShareScene.Timeline)
            }
            ShareScene.DouYin -> {
                // DouYin sharing needs the video file and Kuaishou needs work info, both from the
                // listener. With no listener nothing is shared.
                playerListener?.fetchVideoFile {
                    presenter.shareToDouYin(user, it)
                }
            }
            ShareScene.Kuaishou -> {
                playerListener?.fetchWorkInfo {
                    presenter.shareToKuaishou(it)
                }
            }
            else -> {}
        }
    }

    private fun setShareCount(count: Int) {
        bindingHolder.binding.commentCountTextView.text = formatCount(count)
    }

    private fun setCommentCount(count: Int) {
        bindingHolder.binding.flowerCountTextView.text = formatCount(count)
    }

    private fun setFollowState(state: FollowState) {
        // Every state other than NotFollowed hides and disables the follow button.
        if (state != FollowState.NotFollowed) {
            bindingHolder.binding.followButton.visibility = View.INVISIBLE
            bindingHolder.binding.followButton.isEnabled = false
        } else {
            bindingHolder.binding.followButton.visibility = View.VISIBLE
            bindingHolder.binding.followButton.isEnabled = true
        }
    }

    private fun setLiked(isLiked: Boolean) {
        bindingHolder.binding.likeButton.isSelected = isLiked
    }

    private fun setFavoriteCount(count: Int) {
        bindingHolder.binding.likeCountTextView.text = count.formatShortCount()
    }

    private fun setPlayCount(count: Int) {
        bindingHolder.binding.shareCountTextView.text = formatCount(count)
    }

    private fun showSharePopup() {
        // A non-null result is an error to show. Null means sharing is ready and the popup opens.
        presenter.prepareShare {
            if (it != null) {
                showError(it)
            } else {
                sharePopupWindow.show()
            }
        }
    }

    private fun showGiveFlowerPopup(user: User, userFlowerAmount: Int) {
        // The same callback handles preset amounts and the custom-amount input.
        val callback: (Int) -> Unit = { presenter.giveFlowers(user, it) }
        FlowerPopupView(
            fragment = this,
            userFlowerAmount = userFlowerAmount,
            userNickname = user.name,
            userIcon = user.icon,
            popupCustomAmountView = { FlowerInputPopupView(this, callback).show() },
            flowerGiver = callback,
        ).show()
    }

}

/*
 * Shows one video with its author, up to two tag buttons and like, comment, share and flower
 * actions, and drives an ExoPlayerView placed in videoPlayerViewContainer. onCreateContentView
 * inflates the binding and fills the views from the view model's current LiveData values. It then
 * builds the player through initPlayer and observes the same LiveData, so later presenter updates
 * redraw the counts and follow state. Player callbacks write isPaused and isMuted into the view
 * model and mirror them to the pause icon, the loading view and the fullscreen control view when
 * one exists. Callers drive playback through startPlayback, pausePlayback, resumePlayback,
 * resumeOrReplay, seekTo and stopPlaybackAndReport, where markPlaybackStarted and
 * stopPlaybackAndReport bracket a session whose nanoTime span is logged. enterFullscreen and
 * exitFullscreenFromControl move the same player view between the inline container and the
 * activity's video container.
 */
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
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.ui.dialog.BaseDialog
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
import tv.solrozo.components.ui.video.ControlView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.ui.video.VideoPlayerViewContentMode
import tv.solrozo.components.user.AvatarFrameDisplayType
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.User
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.formatCount

import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.components.utils.loadSvga

/**
 * Playback flags (isPlaybackStarted, isPaused, isMuted, isFullscreen, isCompleted,
 * playbackStartTime) are kept on the view model rather than in fields, and each method reads them
 * through getViewModel().
 */
class SingleVideoPlayerFragment : BaseScreenFragment<SingleVideoPlayerArguments, SingleVideoPlayerViewModel, SingleVideoPlayerPresenter>() {

    /**
     * Player callbacks test isBound or use bindingOrNull before touching views, so a callback that
     * arrives while no binding is held only updates the view model.
     */
    private val bindingHolder = ViewBindingHolder<ComponentsSingleVideoPlayerFragmentBinding>(this)
    /**
     * Is true only when videoSource is non-null and its isLocal() returns true. A null source
     * counts as not ready, which keeps the cover image showing and makes every playback entry
     * point return early.
     */
    val isVideoReady: Boolean
        get() = videoSource?.isLocal() ?: false
    val isPlaybackStarted: Boolean
        get() = getViewModel().isPlaybackStarted
    /**
     * Set from outside. loadVideoSource prefers its localFile when that file exists on disk and
     * otherwise loads its url.
     */
    var videoSource: PlayerSource? = null
    /**
     * Created by initPlayer and cleared in onDestroyView. Every method that needs it returns early
     * while it is null.
     */
    var playerView: ExoPlayerView? = null
        private set
    /**
     * Assigned only through setListener. It receives onPlay, onPause, onProgressChanged and
     * onUserClick, plus the save requests used by shareToScene.
     */
    var playerListener: SingleVideoPlayerListener? = null
        private set
    /**
     * Assigned in onCreateContentView only when arguments.video.user is non-null.
     * arguments.shareType decides whether it is the all-scenes popup or the single-scene popup.
     */
    private lateinit var sharePopupWindow: BaseDialog

    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullscreen() {
        // A second call while already fullscreen does nothing. isFullscreen becomes true only
        // after the view, its parent, the activity and the container have all been found.
        if (getViewModel().isFullscreen) {
            return
        }

        val view = playerView as? TextureView ?: return
        val playerParent = view.parent as? ViewGroup ?: return
        playerParent.removeView(view)

        val activity = activity as? ScreenActivity ?: return
        val fullscreenContainer = activity.findViewById<FrameLayout?>(activity.getVideoContainerId()) ?: return

        // orientation
        getViewModel().isFullscreen = true
        // Saved before the flags are rewritten, so exitFullscreenFromControl can put back exactly
        // the system UI state the activity had.
        savedSystemUiVisibility = activity.window.decorView.systemUiVisibility
        // Sensor landscape lets the device show either landscape direction.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setFullscreenSystemUi(activity.window)

        fullscreenContainer.visibility = View.VISIBLE
        fullscreenContainer.setBackgroundColor(Color.BLACK)

        // The player fills the container's height and takes its own width, centred, so the sides
        // of the black container stay visible around a narrower frame.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        fullscreenContainer.addView(view, layoutParams)

        // The control view is added after the player, so it sits on top of the player and takes
        // the touches.
        val controlView = FullscreenPlayerControlView(requireContext(), null)
        controlView.setNameText(getViewModel().arguments.video.name)
        fullscreenContainer.addView(
            controlView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Play, pause and seek go straight to playerView, and close leaves fullscreen. Only the
        // end of a seek moves playback, because the seek-progress hook does nothing.
        controlView.callback = object : ControlView.ControlViewDefaults {
            override fun onPause(controlView: ControlView) {
                playerView?.pause()
            }

            override fun onPlay(controlView: ControlView) {
                playerView?.resume()
            }

            override fun onClose() {
                exitFullscreenFromControl()
            }

            override fun onSeekEnd(controlView: ControlView, seekTime: Double) {
                // seekTime is passed on unchanged, in the same unit that getDuration and
                // getCurrentSecond use.
                playerView?.seek(seekTime)
            }

            override fun onSeekProgress(controlView: ControlView, currentTime: Double) {
            }
        }

        // Fills in the duration only when the player already knows it, since onVideoSizeChanged
        // sets it later otherwise. When paused, it shows the current position at once instead of
        // waiting for a progress callback.
        playerView?.let { view ->
            if (view.getDuration() > 0) {
                controlView.duration = view.getDuration()
            }
            if (getViewModel().isPaused) {
                controlView.updatePausedProgress(view.getCurrentSecond())
            }
        }

        controlView.showControlsAndScheduleHide()
        // Storing the control view lets the player callbacks forward resume, pause, buffering,
        // progress and stop events to it until exit clears it.
        fullscreenControlView = controlView
    }

    private fun exitFullscreenFromControl(): Boolean {
        // Returns true only when fullscreen was really left. It returns false with nothing changed
        // when not fullscreen or when the activity, player or container cannot be found.
        if (!getViewModel().isFullscreen) {
            return false
        }

        val activity = activity as? ScreenActivity ?: return false
        val textureView = playerView as? TextureView ?: return false
        val view = playerView ?: return false
        val fullscreenContainer = activity.findViewById<FrameLayout?>(activity.getVideoContainerId()) ?: return false

        getViewModel().isFullscreen = false
        // Reverses enterFullscreen in order: portrait orientation, fullscreen flag cleared, then
        // the saved system UI visibility written back.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = savedSystemUiVisibility

        // removeAllViews detaches both the player and the control view from the activity container
        // before the player is re-added inline.
        fullscreenContainer.removeAllViews()
        fullscreenContainer.visibility = View.GONE
        fullscreenContainer.setBackgroundColor(Color.TRANSPARENT)

        // A local copy lets the nullable property be used without repeated null checks. The
        // property is then cleared so that later callbacks no longer reach the detached control
        // view.
        val fullscreenControlView = fullscreenControlView
        if (fullscreenControlView != null) {
            fullscreenControlView.stopAutoHide()
            (fullscreenControlView.parent as? ViewGroup)?.removeView(fullscreenControlView)
        }
        this.fullscreenControlView = null

        // restore the inline player container
        (textureView.parent as? ViewGroup)?.removeView(textureView)
        // Uses the same centred WRAP_CONTENT constraints as initPlayer, so the inline layout
        // matches the one the player had before fullscreen.
        bindingHolder.binding.videoPlayerViewContainer.addView(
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
        if (getViewModel().isPaused) {
            // While paused, a seek made in fullscreen is reported to the listener as a ratio, so
            // its progress display matches. For example, 30.0 of 120.0 reports 0.25.
            val currentTime = view.getCurrentSecond()
            val duration = view.getDuration()
            if (duration > 0) {
                playerListener?.onProgressChanged(this, currentTime / duration)
            }
        }
        return true
    }

    private fun setFullscreenSystemUi(window: Window) {
        // On Q and above, the given window gets immersive, layout-fullscreen and hide-navigation
        // flags. Below Q, the hosting activity's window gets layout-hide-navigation instead of
        // layout-fullscreen.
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

    /**
     * Non-null only between enterFullscreen and exitFullscreenFromControl or onDestroyView.
     * Callbacks reach it through ?. so they do nothing while the player is inline.
     */
    private var fullscreenControlView: FullscreenPlayerControlView? = null

    /**
     * Stays 0 until the first enterFullscreen stores the activity's real value.
     */
    private var savedSystemUiVisibility = 0

    fun setListener(listener: SingleVideoPlayerListener?) {
        // Replaces any earlier listener. Passing null stops every listener notification.
        playerListener = listener
    }

    /**
     * Taps are ignored after the video has ended. Otherwise the tap toggles on getViewModel().isPaused,
     * not on the player's own state.
     */
    private fun onPlayerClick(view: View) {
        val playerView = playerView ?: return
        if (playerView.isFinished()) {
            return
        }

        // Only asks the player to change. The onResumed or onPaused callback that follows updates
        // isPaused and the pause icon.
        if (getViewModel().isPaused) {
            playerView.resume()
        } else {
            playerView.pause()
        }
    }

    private fun onLikeClick(view: View) {
        // The blacklist check runs only when the video has a user id. A video without a user goes
        // straight to presenter.like().
        val blockedUserId = getViewModel().arguments.video.user?.id
        if (blockedUserId != null && BlackListManager.isBlacklisted(blockedUserId)) {
            showToast("您已被对方拉黑，禁止给对方点赞")
            return
        }
        presenter.like()
    }

    private fun onShareClick(view: View) {
        showSharePopup()
    }

    private fun onCommentClick(user: User, view: View) {
        showCommentPopup(user)
    }

    fun showCommentPopup(user: User) {
        // The popup goes on the navigator's top fragment's child fragment manager, and nothing is
        // shown when there is no navigator or top fragment.
        val fragment = screenNavigator?.topFragment() ?: return
        val popupView = CommentPopupView()
        // The count handed to the popup comes from arguments.video.commentCount, not from the
        // commentCount LiveData that this popup later updates.
        val content = CommentVideoItem(getViewModel().arguments.video.id, getViewModel().arguments.video.commentCount, user.id)
        popupView.arguments = Bundle().apply { putString("video", content.toJsonString()) }
        // Uses postValue, so the callback may arrive on any thread. The commentCount observer
        // writes the count into commentCountTextView.
        popupView.onCountChanged = { _, count -> getViewModel().commentCount.postValue(count) }
        popupView.show(fragment.childFragmentManager, null)
    }

    private fun onFlowerClick(user: User, view: View) {
        // A logged-in user gets their flower amount fetched before the popup opens. Otherwise
        // phone verification starts with an empty callback, so the flower flow does not continue
        // after it.
        if (AccountManager.isLoggedIn()) {
            presenter.getUserFlowerAmount { showGiveFlowerPopup(user, it) }
        } else {
            screenNavigator?.transitionGate?.verifyPhone {}
        }
    }

    private fun onFirstTagClick(tag: VideoTag, view: View) {
        // Both tag handlers resolve tag.path through UrlResolver and open it in an H5Fragment.
        screenNavigator?.openWithArguments(H5Fragment::class.java, H5Arguments(UrlResolver.resolveUrl(tag.path)))
    }

    private fun onSecondTagClick(tag: VideoTag, view: View) {
        screenNavigator?.openWithArguments(H5Fragment::class.java, H5Arguments(UrlResolver.resolveUrl(tag.path)))
    }

    private fun onAvatarClick(view: View) {
        // The avatar and the level frame both report the same onUserClick to the listener.
        playerListener?.onUserClick(this)
    }

    private fun onLevelClick(view: View) {
        playerListener?.onUserClick(this)
    }

    private fun onFollowButtonClick(user: User, view: View) {
        // The follow button hides itself only once the presenter's result reaches the followState
        // observer.
        presenter.follow(user)
    }

    private fun initPlayer() {
        // Each call builds a new player and overwrites the reference. onCreateContentView calls
        // this once per view creation.
        val playerView = ExoPlayerView(requireContext())
        this.playerView = playerView

        val shape = getViewModel().arguments.video.shape
        // When the layout has fullscreenImageView, it is shown only for R16_9 videos whose source
        // is ready. When the layout lacks it, the container gets side margins instead.
        bindingHolder.binding.fullscreenImageView?.let {
            if (getViewModel().arguments.video.shape == Shape.R16_9 && isVideoReady) {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    enterFullscreen()
                }
            } else {
                it.visibility = View.GONE
            }
        } ?: run {
            try {
                // deviceRatio is the short side over the long side, for example 1080/1920 =
                // 0.5625. R9_16 videos then get 180dp margins on each side, R1_1 videos 120dp, and
                // other shapes none. Any exception leaves the layout as it was.
                val sizeF = DisplayUtils.getScreenSize(requireActivity())
                val deviceRatio = if (sizeF.width > sizeF.height) {
                    sizeF.height.toFloat() / sizeF.width
                } else {
                    sizeF.width.toFloat() / sizeF.height
                }
                if (deviceRatio <= 1.5F) {
                    val params = bindingHolder.binding.videoPlayerViewContainer.layoutParams as ConstraintLayout.LayoutParams
                    val margin = when (shape) {
                        Shape.R9_16 -> DisplayUtils.dpToPx(BaseApplication.instance, 180F)
                        Shape.R1_1 -> DisplayUtils.dpToPx(BaseApplication.instance, 120F)
                        else -> 0
                    }
                    params.setMargins(margin, 0, margin, 0)
                    bindingHolder.binding.videoPlayerViewContainer.layoutParams = params
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        bindingHolder.binding.videoPlayerViewContainer.addView(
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
        // A tap on the container, not on the player view, toggles pause and play through
        // onPlayerClick.
        bindingHolder.binding.videoPlayerViewContainer.setOnClickListener { onPlayerClick(it) }

        playerView.setCallback(object : VideoPlayer.PlayerCallback {
            override fun onResumed(playerView: VideoPlayer) {
                // isPaused is written before the binding check, so the view model stays in step
                // with the player even when there are no views to update.
                getViewModel().isPaused = false
                if (!bindingHolder.isBound) {
                    return
                }

                // isMuted follows the paused state: false on resume and start, true on pause.
                getViewModel().isMuted = false
                bindingHolder.bindingOrNull?.pauseIconImageView?.visibility = View.INVISIBLE
                fullscreenControlView?.onResume()
            }

            override fun onBuffering(playerView: VideoPlayer) {
                if (!bindingHolder.isBound) {
                    return
                }

                bindingHolder.binding.videoLoadingView.visibility = View.VISIBLE
                fullscreenControlView?.onBuffering()
            }

            override fun onProgress(playerView: VideoPlayer, currentTime: Double, videoWidth: Int) {
                if (!bindingHolder.isBound) {
                    return
                }
                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                bindingHolder.bindingOrNull?.pauseIconImageView?.visibility = View.INVISIBLE
                // The ratio is reported only while the duration is positive, which avoids dividing
                // by zero before the media length is known. For example, 15.0 of 60.0 gives 0.25.
                val duration = exoPlayerView.getDuration()
                if (duration > 0) {
                    playerListener?.onProgressChanged(this@SingleVideoPlayerFragment, currentTime / duration)
                    fullscreenControlView?.updateProgress(currentTime)
                }
            }

            override fun onVideoSizeChanged(playerView: VideoPlayer, width: Int, height: Int, rotation: Int) {
                if (!bindingHolder.isBound) {
                    return
                }

                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                // A video counts as portrait when its height exceeds 1.1 times its width. For
                // 720x1280, 1280 > 792, so it fills and drops the container's bottom constraint.
                // For 1080x1080, 1080 > 1188 is false, so it fits and stays bottom-constrained.
                if (height > width * 1.1) {
                    exoPlayerView.contentMode = VideoPlayerViewContentMode.AspectFill
                } else {
                    exoPlayerView.contentMode = VideoPlayerViewContentMode.AspectFit
                }

                val params = bindingHolder.binding.videoPlayerViewContainer.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = if (height > width * 1.1) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                bindingHolder.binding.videoPlayerViewContainer.layoutParams = params
                // The fullscreen controls get the duration here as well, for the case where it was
                // not yet known when fullscreen was entered.
                fullscreenControlView?.duration = exoPlayerView.getDuration()
            }

            override fun onReady(playerView: VideoPlayer) {
                super.onReady(playerView)
                if (!bindingHolder.isBound) {
                    return
                }
            }

            override fun onStarted(playerView: VideoPlayer) {
                // These flags are set before the binding check, matching onResumed. onStarted also
                // hides the loading view that onBuffering showed.
                getViewModel().isPaused = false
                getViewModel().isMuted = false
                if (!bindingHolder.isBound) {
                    return
                }

                bindingHolder.bindingOrNull?.pauseIconImageView?.visibility = View.INVISIBLE
                bindingHolder.binding.videoLoadingView.visibility = View.INVISIBLE
                fullscreenControlView?.onStart()
            }

            override fun onPaused(playerView: VideoPlayer) {
                getViewModel().isPaused = true
                if (!bindingHolder.isBound) {
                    return
                }

                getViewModel().isMuted = true
                bindingHolder.bindingOrNull?.pauseIconImageView?.visibility = View.VISIBLE
                // bringToFront keeps the pause icon above the player view, which was added to its
                // parent later.
                bindingHolder.bindingOrNull?.pauseIconImageView?.bringToFront()
                fullscreenControlView?.onPause()
            }

            override fun onStopped(playerView: VideoPlayer) {
                if (!bindingHolder.isBound) {
                    return
                }

                val exoPlayerView = this@SingleVideoPlayerFragment.playerView ?: return
                fullscreenControlView?.onStop()
                bindingHolder.binding.videoLoadingView.visibility = View.INVISIBLE
                // After a stop, the player is rewound to the start, and the loading indicator is
                // cleared in case buffering left it showing.
                exoPlayerView.seek(0.0)
            }
        })

        // Loads the source right away when it is ready. Otherwise this is a no-op, and
        // startPlayback loads it later.
        loadVideoSource()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, because every setter below writes through
        // bindingHolder.binding.
        bindingHolder.set(ComponentsSingleVideoPlayerFragmentBinding.inflate(inflater, container, false))

        // Current LiveData values are drawn before any view is returned. The observers registered
        // at the end keep the views current after that.
        getViewModel().flowerCount.value?.let { setFlowerCount(it) }
        getViewModel().followState.value?.let { setFollowState(it) }
        getViewModel().isLiked.value?.let { setLiked(it) }
        getViewModel().likeCount.value?.let { setLikeCount(it) }
        bindingHolder.binding.likeButton.setOnClickListener(::onLikeClick)
        getViewModel().shareCount.value?.let { setShareCount(it) }
        getViewModel().commentCount.value?.let { setCommentCount(it) }
        // ShareType.All selects the multi-scene icon here and the multi-scene popup below. Any
        // other type uses the single-scene ones.
        if (getViewModel().arguments.shareType == ShareType.All) {
            bindingHolder.binding.shareButton.setImageResource(drawable.components_video_share)
        } else {
            bindingHolder.binding.shareButton.setImageResource(drawable.components_share_wechat_icon)
        }

        // The cover stays up until the source is ready. When ready, the player draws the frames
        // and the cover is removed from layout.
        if (!isVideoReady) {
            showCoverImage()
        } else {
            bindingHolder.binding.coverImageView.visibility = View.GONE
        }
        bindingHolder.binding.shareButton.setOnClickListener(::onShareClick)

        setupTags()
        initPlayer()

        // With a user, this requests the follow state, builds the share popup, wires comment and
        // flower, and applies the hideOperation and hideUserIcon flags. Without a user, the
        // operations are made invisible and the user views hidden.
        getViewModel().arguments.video.user?.let { user ->
            presenter.updateFollowState(user)
            sharePopupWindow = if (getViewModel().arguments.shareType == ShareType.All) {
                ShareToAllScenesPopupView(this) { shareToScene(user, it) }
            } else {
                SharePopupView(this) { presenter.shareToWeixin(user, it) }
            }
            bindingHolder.binding.commentButton.setOnClickListener { onCommentClick(user, it) }
            bindingHolder.binding.flowerButton.setOnClickListener { onFlowerClick(user, it) }

            if (getViewModel().arguments.hideOperation) {
                bindingHolder.binding.operationContainer.visibility = View.INVISIBLE
            } else {
                bindingHolder.binding.operationContainer.visibility = View.VISIBLE
            }
            if (getViewModel().arguments.hideUserIcon) {
                hideUserViews()
            } else {
                bindUserInfo(user)
            }
        } ?: run {
            bindingHolder.binding.operationContainer.visibility = View.INVISIBLE
            hideUserViews()
        }

        // The observers are tied to viewLifecycleOwner, so they end with this view. Each later
        // view creation registers fresh ones.
        getViewModel().followState.observe(viewLifecycleOwner) { setFollowState(it) }
        getViewModel().isLiked.observe(viewLifecycleOwner) { setLiked(it) }
        getViewModel().likeCount.observe(viewLifecycleOwner) { setLikeCount(it) }
        getViewModel().shareCount.observe(viewLifecycleOwner) { setShareCount(it) }
        getViewModel().commentCount.observe(viewLifecycleOwner) { setCommentCount(it) }
        getViewModel().flowerCount.observe(viewLifecycleOwner) { setFlowerCount(it) }
        return bindingHolder.binding.root
    }

    private fun hideUserViews() {
        // GONE removes all five user views from layout, unlike the INVISIBLE used for
        // operationContainer.
        bindingHolder.binding.userIconButton.visibility = View.GONE
        bindingHolder.binding.borderContainer.visibility = View.GONE
        bindingHolder.binding.userLevelImageView.visibility = View.GONE
        bindingHolder.binding.userFollowButton.visibility = View.GONE
        bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
    }

    private fun setupTags() {
        // Only the first two tags are shown. A missing tag makes its button INVISIBLE, so it keeps
        // its space, and each shown button reads "# " followed by the title.
        val firstTag = getViewModel().arguments.video.tags.getOrNull(0)
        val secondTag = getViewModel().arguments.video.tags.getOrNull(1)
        if (firstTag == null) {
            bindingHolder.binding.tag1Button.visibility = View.INVISIBLE
        } else {
            bindingHolder.binding.tag1Button.visibility = View.VISIBLE
            bindingHolder.binding.tag1Button.text = String.format("# %s", firstTag.title)
            bindingHolder.binding.tag1Button.setOnClickListener { onFirstTagClick(firstTag, it) }
        }
        if (secondTag == null) {
            bindingHolder.binding.tag2Button.visibility = View.INVISIBLE
        } else {
            bindingHolder.binding.tag2Button.visibility = View.VISIBLE
            bindingHolder.binding.tag2Button.text = String.format("# %s", secondTag.title)
            bindingHolder.binding.tag2Button.setOnClickListener { onSecondTagClick(secondTag, it) }
        }
    }

    private fun bindUserInfo(user: User) {
        // Every user view is made visible first, and then the avatar frame decides which frame
        // view stays. An Image frame uses the static image view and an Svga frame the animated
        // view. Any other display type hides only the border and loads nothing.
        bindingHolder.binding.borderContainer.visibility = View.VISIBLE
        bindingHolder.binding.userIconButton.visibility = View.VISIBLE
        bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE
        bindingHolder.binding.userLevelImageView.isEnabled = true
        bindingHolder.binding.userFollowButton.visibility = View.VISIBLE
        bindingHolder.binding.userFollowButton.isEnabled = true
        bindingHolder.binding.userLevelSvgaImageView.visibility = View.VISIBLE

        user.avatarFrame?.let { frame ->
            bindingHolder.binding.borderContainer.visibility = View.GONE
            val avatarFrameUrl = frame.avatarFrameUrl
            when (frame.displayType) {
                AvatarFrameDisplayType.Image -> {
                    bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
                    bindingHolder.binding.borderContainer.visibility = View.GONE
                    bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE

                    getRequestManager().load(avatarFrameUrl).centerCrop().into(bindingHolder.binding.userLevelImageView)
                }
                AvatarFrameDisplayType.Svga -> {
                    bindingHolder.binding.borderContainer.visibility = View.GONE
                    bindingHolder.binding.userLevelImageView.visibility = View.GONE
                    bindingHolder.binding.userLevelSvgaImageView.visibility = View.VISIBLE

                    bindingHolder.loadSvga(bindingHolder.binding.userLevelSvgaImageView, avatarFrameUrl)
                }
                else -> {}
            }

            // Both frame views get the same size, 74dp times frame.scale. A scale of 1.5, for
            // example, gives 111dp converted to pixels.
            val avatarSize = DisplayUtils.dpToPx(BaseApplication.instance, 74 * frame.scale)
            bindingHolder.binding.userLevelImageView.layoutParams = bindingHolder.binding.userLevelImageView.layoutParams.apply {
                width = avatarSize
                height = avatarSize
            }
            bindingHolder.binding.userLevelSvgaImageView.layoutParams = bindingHolder.binding.userLevelSvgaImageView.layoutParams.apply {
                width = avatarSize
                height = avatarSize
            }
        } ?: run {
            // Without an avatar frame, the plain border shows and both frame views are removed
            // from layout.
            bindingHolder.binding.borderContainer.visibility = View.VISIBLE
            bindingHolder.binding.userLevelImageView.visibility = View.GONE
            bindingHolder.binding.userLevelSvgaImageView.visibility = View.GONE
        }

        val avatar = user.icon
        // The avatar image, its click, the level-frame click and the follow click are wired
        // whether or not a frame exists.
        getRequestManager().load(avatar).centerCrop().into(bindingHolder.binding.userIconButton)
        bindingHolder.binding.userIconButton.setOnClickListener(::onAvatarClick)
        bindingHolder.binding.userLevelImageView.setOnClickListener(::onLevelClick)
        bindingHolder.binding.userFollowButton.setOnClickListener {
            onFollowButtonClick(user, it)
        }
    }

    override fun onDestroyView() {
        // The player is destroyed first. The session is then reported, which reads only view model
        // state, and the references are cleared last, so later playback calls return early.
        playerView?.destroy()
        stopPlaybackAndReport()
        super.onDestroyView()
        playerView = null
        fullscreenControlView = null
    }

    private fun showCoverImage() {
        // The cover is sized by shape. R9_16 takes the full height and R1_1 uses a 1:1 ratio.
        // R16_9 builds its ratio from the video's height and width, for example "w,1080:1920" for
        // a 1920x1080 video. Any throwable hides the cover instead.
        bindingHolder.binding.coverImageView.visibility = View.VISIBLE
        try {
            val params = bindingHolder.binding.coverImageView.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            when (getViewModel().arguments.video.shape) {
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
                        "w," + getViewModel().arguments.video.height + ":" + getViewModel().arguments.video.width
                }
                else -> {}
            }
            bindingHolder.binding.coverImageView.layoutParams = params

            getRequestManager()
                .load(getViewModel().arguments.video.coverUrl)
                .centerCrop()
                .into(bindingHolder.binding.coverImageView)
        } catch (e: Throwable) {
            bindingHolder.binding.coverImageView.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the view is rebuilt after a session has already started, playback and the frame
        // animation resume. Otherwise seekQuietly puts the player at position 0.
        super.onViewCreated(view, savedInstanceState)

        playerView?.let {
            if (getViewModel().isPlaybackStarted) {
                it.resume()
                bindingHolder.bindingOrNull?.userLevelSvgaImageView?.startAnimation()
            } else {
                it.seekQuietly(0.0)
            }
        }
    }

    fun startPlayback() {
        val playerView = playerView ?: return
        // When the source is not ready, this shows the cover and returns without marking a session
        // started.
        if (!isVideoReady) {
            showCoverImage()
            return
        }

        // Order matters: the cover is hidden, the session is marked (firing onPlay once), the
        // source is loaded, and only then is the player resumed.
        bindingHolder.binding.coverImageView.visibility = View.GONE
        markPlaybackStarted()
        loadVideoSource()
        playerView.resume()

        bindingHolder.bindingOrNull?.userLevelSvgaImageView?.startAnimation()
    }

    fun pausePlayback() {
        // Acts only inside a started session with a ready source, so calls made before
        // startPlayback do nothing.
        if (!getViewModel().isPlaybackStarted) {
            return
        }
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        playerView.pause()
    }

    fun resumePlayback() {
        if (!getViewModel().isPlaybackStarted) {
            return
        }
        if (!isVideoReady) {
            return
        }
        // Unlike pausePlayback, this also does nothing once the view model marks the video
        // completed.
        if (getViewModel().isCompleted) {
            return
        }

        val playerView = playerView ?: return
        playerView.resume()
    }

    fun resumeOrReplay() {
        if (!getViewModel().isPlaybackStarted) {
            return
        }
        if (!isVideoReady) {
            return
        }
        if (getViewModel().isCompleted) {
            return
        }

        val playerView = playerView ?: return
        // A player that has finished gets its source loaded again before resume. An unfinished one
        // just resumes, and both paths restart the frame animation.
        if (playerView.isFinished()) {
            loadVideoSource()
            playerView.resume()
        } else {
            playerView.resume()
        }
        bindingHolder.bindingOrNull?.userLevelSvgaImageView?.startAnimation()
    }

    fun seekTo(progress: Double) {
        // Sets isPlaybackStarted directly instead of through markPlaybackStarted, so onPlay is not
        // fired and no start time is stored. A later stopPlaybackAndReport then calls onPause but
        // logs no duration.
        getViewModel().isPlaybackStarted = true
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        val playDuration = playerView.getDuration()
        // progress is a fraction of the duration. For example, 0.5 of 90.0 seeks to 45.0.
        playerView.seek(playDuration * progress)
    }

    fun loadVideoSource() {
        val playerView = playerView ?: return
        if (!isVideoReady) {
            return
        }

        // A local file is used only when it still exists on disk, loaded from a file Uri with
        // false as the last argument. Otherwise the url is loaded with arguments.useHttpDNS.
        videoSource?.localFile?.let {
            if (it.exists()) {
                playerView.load(requireContext(), Uri.fromFile(it), false)
                return
            }
        }
        val videoUrl = videoSource?.url ?: ""
        playerView.load(requireContext(), Uri.parse(videoUrl), getViewModel().arguments.useHttpDNS)
    }

    fun markPlaybackStarted() {
        // Idempotent within a session: the start time and the onPlay call happen only on the first
        // call after a stop.
        if (getViewModel().isPlaybackStarted) {
            return
        }

        getViewModel().isPlaybackStarted = true
        getViewModel().playbackStartTime = System.nanoTime()
        playerListener?.onPlay(this)
    }

    // Reports how long the video has been played since playback started.
    fun stopPlaybackAndReport() {
        // Without a started session this does nothing, so repeated calls, including the one in
        // onDestroyView, report at most once.
        if (!getViewModel().isPlaybackStarted) {
            return
        }

        playerListener?.onPause(this)
        getViewModel().isPlaybackStarted = false

        val playbackStartTime = getViewModel().playbackStartTime
        // The start time is cleared before logging, so a session is never counted twice.
        getViewModel().playbackStartTime = null
        if (playbackStartTime != null) {
            // The nanosecond span is divided by 1E3 three times to give seconds. For example,
            // 2_500_000_000 ns becomes 2.5, sent both as "2.50" and as the number.
            val duration = System.nanoTime() - playbackStartTime
            StatUtils.logEvent("video_play_duration", mapOf(
                "video_id" to getViewModel().arguments.video.id,
                "duration" to String.format("%.2f", duration / 1E3 / 1E3 / 1E3),
                "duration_seconds" to (duration / 1E3 / 1E3 / 1E3),
            ))
        }
    }

    fun destroyPlayer() {
        // Destroys the player only inside a started session with a ready source. Unlike
        // onDestroyView, it keeps the playerView reference.
        if (!getViewModel().isPlaybackStarted) {
            return
        }
        if (!isVideoReady) {
            return
        }

        val playerView = playerView ?: return
        playerView.destroy()
    }

    fun shareToScene(user: User, scene: ShareScene) {
        // Session and Timeline go straight to presenter.shareToWeixin. DouYin and Kuaishou first
        // wait for the listener to save the video and pass the result to the presenter, so nothing
        // happens without a listener. Other scenes are ignored.
        when (scene) {
            ShareScene.Session -> {
                presenter.shareToWeixin(user, WXShareScene.Session)
            }
            ShareScene.Timeline -> {
                presenter.shareToWeixin(user, WXShareScene.Timeline)
            }
            ShareScene.DouYin -> {
                playerListener?.saveVideo {
                    presenter.shareToDouyin(user, it)
                }
            }
            ShareScene.Kuaishou -> {
                playerListener?.saveVideoAndCopyToAlbum {
                    presenter.shareToKuaiShou(it)
                }
            }
            else -> {}
        }
    }

    private fun setCommentCount(count: Int) {
        // The comment, flower, like and share counts all pass through formatCount before display.
        bindingHolder.binding.commentCountTextView.text = formatCount(count)
    }

    private fun setFlowerCount(count: Int) {
        bindingHolder.binding.flowerCountTextView.text = formatCount(count)
    }

    private fun setFollowState(state: FollowState) {
        // Any state other than NotFollowed hides and disables the follow button. INVISIBLE keeps
        // its space in the layout.
        if (state != FollowState.NotFollowed) {
            bindingHolder.binding.userFollowButton.visibility = View.INVISIBLE
            bindingHolder.binding.userFollowButton.isEnabled = false
        } else {
            bindingHolder.binding.userFollowButton.visibility = View.VISIBLE
            bindingHolder.binding.userFollowButton.isEnabled = true
        }
    }

    private fun setLiked(isLiked: Boolean) {
        // The liked state is shown only through the button's selected state.
        bindingHolder.binding.likeButton.isSelected = isLiked
    }

    private fun setLikeCount(count: Int) {
        bindingHolder.binding.likeCountTextView.text = formatCount(count)
    }

    private fun setShareCount(count: Int) {
        bindingHolder.binding.shareCountTextView.text = formatCount(count)
    }

    private fun showSharePopup() {
        // A non-null result from checkBindPhone is shown as an error instead of opening the share
        // popup.
        presenter.checkBindPhone {
            if (it != null) {
                showError(it)
            } else {
                sharePopupWindow.show()
            }
        }
    }

    private fun showGiveFlowerPopup(user: User, userFlowerAmount: Int) {
        // The preset give action and the custom-amount input share one callback, so both send the
        // chosen count to presenter.giveFlower for this user.
        val callback: (Int) -> Unit = { presenter.giveFlower(user, it) }
        FlowerPopupView(
            fragment = this,
            flowerCount = userFlowerAmount,
            userName = user.name,
            userImage = user.icon,
            customClick = { FlowerInputPopupView(this, callback).show() },
            giveClick = callback,
        ).show()
    }

}

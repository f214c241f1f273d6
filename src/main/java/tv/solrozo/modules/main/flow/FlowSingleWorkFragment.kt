/*
 * Shows one work's video as a page of a flow pager: a child SingleVideoPlayerFragment plays it, an
 * animated comment strip sits over it, and an optional bottom action button sits below. EventBus
 * events drive playback. These are page changes, flow tab changes, main tab switches, the more
 * button and seeks. A handler acts on this page only when its tab key matches arguments.tabName
 * and/or the parent FlowWorkViewPagerFragment reports this position as current; otherwise the
 * player is stopped or paused. Comments come from the view model's comments LiveData and are
 * fetched through the presenter when empty. The fragment is also the player's listener and
 * PlayerSource, so the player pulls its file and URL from here and reports progress, play, pause
 * and user clicks back.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.base.screen.BaseArguments
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.modules.main.components.ui.addPressEffect
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.R as BaseR
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.work.SceneManager
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainFlowSingleWorkFragmentBinding
import tv.solrozo.modules.main.user.UserInfoArguments
import tv.solrozo.modules.main.user.UserInfoFragment
import tv.solrozo.modules.main.tabs.FlowTabChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tv.solrozo.components.custom.TabSwitchEvent
import tv.solrozo.libraries.utils.onClick

class FlowSingleWorkFragment : BaseScreenFragment<FlowSingleWorkArguments, FlowSingleWorkViewModel, FlowSingleWorkPresenter>() , SingleVideoPlayerListener, PlayerSource {

	// 视频播放器
	private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>
    /**
     * Filled in onCreateContentView; any code reading bindingHolder.binding, such as
     * initBottomButton, must run after that set call.
     */
    private val bindingHolder = ViewBindingHolder<MainFlowSingleWorkFragmentBinding>(this)

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 15000 ms after a logged-in pause and cancelled on play and in onDestroyView, so the
     * presenter's requestBrowserVideo runs only if the video stays paused that long.
     */
    private val hideCommentRunnable = Runnable { this.presenter.requestBrowserVideo() }

    // 评论动画
    private var commentAnimator: CommentAnimator? = null

    /**
     * Built on the first show, which happens only from onMoreButtonClickEvent on the current page;
     * both items read the work from the view model's arguments.
     */
    private val morePopupWindow: ActionPopupWindow by lazy {
        val morePopupWindow = ActionPopupWindow(this)
        morePopupWindow.addItem(PopupMenuItem("查看素材") { _, _ ->
            morePopupWindow.dismiss()
            // Opens the scene for this work using its id, video name, cover URL and user.
            SceneManager.openScene(screenNavigator, getViewModel().arguments.work.id, getViewModel().arguments.work.video.name, getViewModel().arguments.work.video.coverUrl, getViewModel().arguments.work.video.user)
        })
        morePopupWindow.addItem(PopupMenuItem("举报") { _, _ ->
            morePopupWindow.dismiss()
            this.presenter.showReportSuccess()
        })
        return@lazy morePopupWindow
    }

    /**
     * Shows the button only when the work carries an operationButton; otherwise it is hidden with
     * GONE so it takes no layout space.
     */
    private fun initBottomButton() {
        val operationButton = getViewModel().arguments.work.operationButton
        val bindings = bindingHolder.binding
        if (operationButton != null) {
            bindings.bottomButton.backgroundDrawableColor = getColorCompat(BaseR.color.base_red)
            bindings.bottomButton.visibility = View.VISIBLE
            bindings.bottomButton.text = operationButton.text
            bindings.bottomButton.onClick {
                // The scheme is stored Base64-encoded; it is decoded with default flags into UTF-8
                // text before being handed to ScreenRouter as a command.
                val scheme = String(Base64.decode(operationButton.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
                ScreenRouter.doCommand(scheme) { isShowLoading ->
                    getViewModel().viewModelScope.launch {
                        if (isShowLoading) {
                            this@FlowSingleWorkFragment.showLoading()
                        } else {
                            this@FlowSingleWorkFragment.hideLoading()
                        }
                    }
                }
            }
        } else {
            bindings.bottomButton.visibility = View.GONE
        }
    }

    /**
     * Comments are dropped until the player reports playback started. The page and tab event
     * handlers show them again from the view model, always from index 0.
     */
    fun updateComments(comments: List<GetFlowCommentsResponseItem>) {
        if (playVideoFragmentWrapper.fragment.isPlaybackStarted) {
            commentAnimator?.showComments(comments, 0)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainFlowSingleWorkFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        // Must come after bindingHolder.set, because initBottomButton reads the binding.
        initBottomButton()
        binding.commentAnimationContainer.visibility = View.VISIBLE
        binding.commentAnimationContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // With no tags the strip sits 26dp above the bottom; with one or more tags it sits
            // 62dp above.
            bottomMargin = if (getViewModel().arguments.work.video.tags.isEmpty()) {
                DisplayUtils.dpToPx(requireContext(),26f)
            } else {
                DisplayUtils.dpToPx(requireContext(),62f)
            }
        }
        binding.commentAnimationContainer.setOnClickListener {
            // Tapping the strip opens the player's comment popup only when the video has a user;
            // with a null user the tap does nothing.
            getViewModel().arguments.work.video.user?.also {
                playVideoFragmentWrapper.fragment.showCommentPopup(it)
            }
        }

        binding.commentAnimationBackground.addPressEffect()
        binding.commentUserIconImageView.addPressEffect()

        commentAnimator = CommentAnimator(this, binding.commentAnimationContainer, binding.commentTextView, binding.commentUserIconImageView)
        // Cached comments are applied straight away and nothing is fetched; an empty or null value
        // triggers a presenter request, and the observer below delivers its result.
        val value = getViewModel().comments.value
        if (value.isNullOrEmpty()) {
            this.presenter.requestComments()
        } else {
            this.updateComments(value)
        }
        getViewModel().comments.observe(this.viewLifecycleOwner) {
            updateComments(it)
        }
        return binding.root
    }

    override fun onArgumentsReady(arguments: FlowSingleWorkArguments) {
        super.onArgumentsReady(arguments)
        // The player receives the video, ShareType.WechatOnly, three false flags and the
        // http_dns_other value from the base config, serialized to JSON.
        val argument = SingleVideoPlayerArguments(arguments.work.video, ShareType.WechatOnly, false, false, false, ConfigManager.baseConfig.http_dns_other).toJsonString()
        // Created here rather than in onCreateContentView, so every later use of
        // playVideoFragmentWrapper relies on onArgumentsReady having run first. onAttached makes
        // this fragment both listener and video source.
        this.playVideoFragmentWrapper = FragmentHolder(this,R.id.fragment_container, SingleVideoPlayerFragment::class.java, argument,
            onAttached = {
                it.setListener(this)
                it.videoSource = this
            })
    }

    override fun onStart() {
        super.onStart()
        // expanded is set only by onStop when this page was current and playing. Example: the app
        // is backgrounded mid-video, so onStop pauses and sets expanded; on return onStart clears
        // it and resumes, but only if this fragment is visible and Flow is the current main tab.
        if (getViewModel().expanded) {
            getViewModel().expanded = false
            if (!this.isHidden && MainTabManager.isCurrentTab(MainTab.Flow)) {
                playVideoFragmentWrapper.fragment.resumePlayback()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val parent = this.parentFragment
        if (parent is FlowWorkViewPagerFragment) {
            // Only the page the pager currently shows is paused; off-screen pages are left as the
            // event handlers set them.
            if (parent.isCurrentPage(this.getViewModel().arguments.position)) {
                if (playVideoFragmentWrapper.fragment.isPlaybackStarted) {
                    this.getViewModel().expanded = true
                    playVideoFragmentWrapper.fragment.pausePlayback()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowPageChangeEvent(event: FlowPageChangeEvent) {
        // Page events for other flow tabs are ignored entirely, so pages of another tab are
        // neither started nor torn down here.
        if (event.tab.key != this.getViewModel().arguments.tabName) {
            return
        }
        if (!this.isHidden && event.index == this.getViewModel().arguments.position) { // 表示是当前item
            val comments = getViewModel().comments.value
            if (!comments.isNullOrEmpty()) {
                commentAnimator?.showComments(comments, 0)
            }
            playVideoFragmentWrapper.fragment.startPlayback()
        } else {
            // Pages that are not current release the player, then stop and report; the comment
            // animation is cancelled so it does not run off-screen.
            playVideoFragmentWrapper.fragment.destroyPlayer()
            playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
            commentAnimator?.cancelAnimator()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabChangeEvent(event: FlowTabChangeEvent) {
        // Only the current page of the matching tab restarts; a page of another tab, or a
        // non-current page, falls through to full teardown.
        if (event.tab.key == this.getViewModel().arguments.tabName) {
            val parent = this.parentFragment
            if (parent is FlowWorkViewPagerFragment) {
                if (parent.isCurrentPage(this.getViewModel().arguments.position)) {
                    val comments = getViewModel().comments.value
                    if (!comments.isNullOrEmpty()) {
                        commentAnimator?.showComments(comments, 0)
                    }
                    playVideoFragmentWrapper.fragment.startPlayback()
                    return
                }
            }
        }
        playVideoFragmentWrapper.fragment.destroyPlayer()
        playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
        commentAnimator?.cancelAnimator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        val tab = event.tab
        if (tab == MainTab.Flow) {
            val parent = this.parentFragment
            if (parent is FlowWorkViewPagerFragment) {
                if (parent.isCurrentPage(this.getViewModel().arguments.position)) { // 恢复播放
                    val comments = getViewModel().comments.value
                    if (!comments.isNullOrEmpty()) {
                        commentAnimator?.showComments(comments, 0)
                    }
                    playVideoFragmentWrapper.fragment.startPlayback()
                    return
                }
            }
        }
        playVideoFragmentWrapper.fragment.pausePlayback()
        commentAnimator?.cancelAnimator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickEvent(event: FlowMoreButtonEvent) {
        // Only the current page of the matching tab shows the popup, so one press opens a single
        // menu.
        if (event.tab.key == this.getViewModel().arguments.tabName) {
            val parent = this.parentFragment
            if (parent is FlowWorkViewPagerFragment) {
                if (parent.isCurrentPage(this.getViewModel().arguments.position)) {
                    morePopupWindow.show()
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowVideoSeekEvent(event: FlowValueUpdate) {
        val parent = this.parentFragment
        if (parent is FlowWorkViewPagerFragment) {
            if (parent.isCurrentPage(this.getViewModel().arguments.position)) {
                playVideoFragmentWrapper.fragment.seekTo(event.value)
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered in onDestroy, so events can arrive
        // while no view exists; commentAnimator is null-checked for that reason.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancels the pending presenter call so it cannot fire after the view is gone; the
        // animator is cancelled and dropped for the same reason.
        mainHandler.removeCallbacks(hideCommentRunnable)
        super.onDestroyView()
        commentAnimator?.cancelAnimator()
        commentAnimator = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLocalFile(): File? {
        // The presenter decides which local file backs playback, if any.
        return this.presenter.getLocalVideoFile()
    }

    /**
     * The flow page is always ready to play (from its local copy or the stream URL).
     */
    override fun isLocal(): Boolean {
        return true
    }

    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        // Every progress tick from the player is rebroadcast on the bus as a FlowValueEvent.
        EventBus.getDefault().post(FlowValueEvent(progress))
    }

    override fun onPlay(fragment: SingleVideoPlayerFragment) {
        mainHandler.removeCallbacks(hideCommentRunnable)
    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {
        if (AccountManager.isLoggedIn()) {
            // 暂停时启动计时器
            mainHandler.removeCallbacks(hideCommentRunnable)
            // Removing first keeps at most one pending call, so repeated pauses restart the 15 ×
            // 1000 = 15000 ms wait instead of stacking calls.
            mainHandler.postDelayed(hideCommentRunnable, 15 * 1000)
        }
    }

    override fun onUserClick(fragment: SingleVideoPlayerFragment) {
        // Does nothing when the video has no user or when screenNavigator is null.
        val user = getViewModel().arguments.work.video.user ?: return
        screenNavigator?.openWithArguments(UserInfoFragment::class.java, UserInfoArguments(user.id, user.name, user.icon))
    }



    override fun getUrl(): String {
        // The stream URL comes from the presenter, the same source that provides getLocalFile.
        return this.presenter.getPlayUrl()
    }

}

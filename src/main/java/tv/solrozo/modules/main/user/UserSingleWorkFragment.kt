/*
 * Shows one user work as a page of a pager: a SingleVideoPlayerFragment child is created through a
 * FragmentHolder in onArgumentsReady, and this fragment serves as its listener and as its source
 * of video URLs. Pager selection and more-button events arrive on the global EventBus and are
 * filtered by screen tag prefix and position, so only the matching page plays, pauses or opens its
 * menu. A work that is not cached shows an unlock mask. The mask follows the view model's state
 * LiveData through updateVipRecoverState, with presenter.submitVipRecovery and startQueryProgress
 * moving it on. When the activity state is 2, vote and diamond counts and rankings are shown and
 * then updated locally after the vote and gift callbacks.
 */
package tv.solrozo.modules.main.user

import tv.solrozo.base.screen.BaseArguments
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.URL
import java.nio.charset.StandardCharsets
import tv.solrozo.base.LoadingEvent
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkRecoverSuccessEvent
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.activity.GiftBottomDialog
import tv.solrozo.modules.main.activity.MyAllGiftListActivity
import tv.solrozo.modules.main.buy.BuyDiamondArguments
import tv.solrozo.modules.main.buy.BuyDiamondFragment
import tv.solrozo.modules.main.databinding.MainUserSingleWorkFragmentBinding
import tv.solrozo.modules.main.mine.VipRecoverState
import tv.solrozo.modules.main.activity.NumberFormatter
import tv.solrozo.libraries.utils.onClick

class UserSingleWorkFragment :
    BaseScreenFragment<UserSingleWorkArguments, UserSingleWorkViewModel, UserSingleWorkPresenter>(), SingleVideoPlayerListener, PlayerSource {

    /**
     * Assigned in onArgumentsReady, so every .fragment access below relies on that having run
     * first. The holder's setup block wires this fragment in as the player's listener and source.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>
    private val binding = ViewBindingHolder<MainUserSingleWorkFragmentBinding>(this)
    private val svgaParser by lazy { SVGAParser(requireContext()) }
    /**
     * Guards the best-gift request so it runs once per fragment instance, even though
     * onCreateContentView runs again each time the view is recreated.
     */
    private var firstLoad = true

    /**
     * Lazy, so the popup is built on its first show, after the arguments exist.
     */
    private val morePopupWindow: ActionPopupWindow by lazy { createMorePopupWindow() }

    private fun createMorePopupWindow(): ActionPopupWindow {
        return ActionPopupWindow(this).apply {
            addItem(
                PopupMenuItem("查看素材") { _, _ ->
                    dismiss()
                    // Opens the scene for this work using the work id, video name, cover URL and
                    // uploader taken from the arguments.
                    SceneManager.openScene(screenNavigator, getViewModel().arguments.work.id, getViewModel().arguments.work.video.name, getViewModel().arguments.work.video.coverUrl, getViewModel().arguments.work.video.user)
                }
            )
            addItem(
                PopupMenuItem("举报") { _, _ ->
                    dismiss()
                    showToast("举报成功")
                }
            )
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(event: MoreButtonClickEvent) {
        // Pages belonging to another pager ignore the event.
        if (!(screenTag ?: "").startsWith(event.tag)) return
        // The bus is global and every page of the pager receives the event, so the menu opens only
        // on the page whose position matches.
        if (event.position == getViewModel().arguments.position) {
            morePopupWindow.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        if (!(screenTag ?: "").startsWith(event.tag)) return
        val workInfo = getViewModel().arguments.work
        //这里事件总线是全局的,所以还得验证position
        val isCurrentItem = event.position == getViewModel().arguments.position
        // Selected page: a cached work plays at once. Otherwise it either resumes polling an
        // unlock already in progress or submits a new unlock. Every other page pauses and destroys
        // its player.
        if (isCurrentItem) {
            if (presenter.isWorkCached) {
                playVideoFragmentWrapper.fragment.startPlayback()
            } else {
                //待解锁作品
                if (workInfo.isRecovering) {
                    // The state is posted, so the mask redraw happens on a later main-thread pass,
                    // and polling starts without waiting for it.
                    getViewModel().state.postValue(VipRecoverState.Progress)
                    presenter.startQueryProgress()
                } else {
                    presenter.submitVipRecovery()
                }
            }
        } else {
            playVideoFragmentWrapper.fragment.pausePlayback()
            playVideoFragmentWrapper.fragment.destroyPlayer()
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback restarts whenever the fragment becomes visible again. onStop stops it and
        // reports it.
        playVideoFragmentWrapper.fragment.startPlayback()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isLocal(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on only while this page is resumed. onPause clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super<BaseScreenFragment>.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set before any binding.binding access below.
        binding.set(MainUserSingleWorkFragmentBinding.inflate(inflater, container, false))

        initBottomButton()
        // The comment popup opens only when the work has a user.
        binding.binding.commentContainer.setOnClickListener {
            val userInfo = getViewModel().arguments.work.video.user
            if (userInfo != null) {
                playVideoFragmentWrapper.fragment.showCommentPopup(userInfo)
            }
        }

        // The seek bar's progress value is forwarded unchanged to the player.
        binding.binding.progressBar.onSeekListener = { _, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(progress)
        }

        binding.binding.btnVote.onClick {
            // After a successful vote the poll count goes up by one, e.g. 41 becomes 42 and shows
            // as "42票". With no ranking object, nothing is stored, so the label shows 1 every
            // time.
            presenter.voteWork {
                val ranking = getViewModel().arguments.work.video.activity?.ranking
                val newValue = (ranking?.poll_amount ?: 0) + 1
                ranking?.let {
                    it.poll_amount = newValue
                }
                binding.binding.tvVoteCount.text = "${NumberFormatter.formatCount(newValue)}票"
            }
        }


        binding.binding.btnDiamond.onClick {
            showGiftDialog()
        }

        //查看全部礼物的入口
        binding.binding.tvGiftShow.onClick {
            openGiftList()
        }
        val workInfo = getViewModel().arguments.work
        // Activity state 2 selects the voting layout (counts and ranks). Any other state, or no
        // activity at all, shows the bottom layout.
        val isVoting = workInfo.video.activity?.state == 2
        if (!isVoting) {
            binding.binding.bottomLayout.isVisible = true
            binding.binding.groupVote.isVisible = false
        } else {
            binding.binding.bottomLayout.isVisible = false
            binding.binding.groupVote.isVisible = true
            binding.binding.tvVoteCount.text = "${NumberFormatter.formatCount(workInfo.video.activity?.ranking?.poll_amount ?: 0)}票"
            binding.binding.tvDiamondCount.text = "${NumberFormatter.formatCount(workInfo.video.activity?.ranking?.diamond_amount ?: 0)}"
            // A missing rank defaults to 500, which is above the cutoff of 100, so the badge is
            // hidden. For example, rank 37 shows "37" and rank 101 stays hidden.
            val workRanking = workInfo.video.activity?.ranking?.poll_ranking ?: 500
            binding.binding.groupRankLike.isVisible = workRanking <= 100
            binding.binding.tvRankLike.text = workRanking.toString()

            val workRankingFlower = workInfo.video.activity?.ranking?.flower_ranking ?: 500
            binding.binding.groupRankFlower.isVisible = workRankingFlower <= 100
            binding.binding.tvRankFlower.text = workRankingFlower.toString()

            val workRankingDiamond = workInfo.video.activity?.ranking?.diamond_ranking ?: 500
            binding.binding.groupRankDiamond.isVisible = workRankingDiamond <= 100
            binding.binding.tvRankDiamond.text = workRankingDiamond.toString()
        }

        // The mask starts hidden and becomes visible only through the state observer below.
        binding.binding.vipRecoverContainer.isVisible = false
        if (!presenter.isWorkCached) {
            val workState = getViewModel().state.value
            // Setting the value synchronously here lets the observer registered below draw the
            // None mask on first attach; a view recreated with an existing state is redrawn when
            // that observer replays the state.
            if (workState == null) {
                getViewModel().state.value = VipRecoverState.None
            }
        }
        //有会员权限的话,就直接提交解锁,省一次点击
        if (getViewModel().recovering) {
            if (AccountManager.accountData?.isVip() == true) {
                getViewModel().recovering = false
                presenter.submitVipRecovery()
            } else if (AccountManager.accountData?.isSvip() == true) {
                getViewModel().recovering = false
                presenter.submitVipRecovery()
            }
        }

        getViewModel().progress.observe(viewLifecycleOwner) {
            // The loading view follows each progress value the view model emits.
            binding.binding.vipRecoverBarLoadingView.progress = it!!
        }

        getViewModel().state.observe(viewLifecycleOwner) {
            // Attaching with viewLifecycleOwner replays the current state, so a recreated view
            // redraws the mask it had.
            updateVipRecoverState(it!!)
        }

        getViewModel().bestGift.observe(viewLifecycleOwner) {
            if (it != null) {
                it.gift_svga_url?.let {
                    loadGiftSvga(it)
                }
                // The value is cleared after the animation starts, so a recreated view does not
                // replay an old gift. The null that follows is skipped by the check above.
                getViewModel().bestGift.postValue(null)
            }
        }

        // The best gift is requested only for voting works, and only on the first view creation. A
        // missing activity id is sent as 0.
        if (isVoting && firstLoad) {
            presenter.loadBestGift(getViewModel().arguments.work.video.activity?.activity_id ?: 0, getViewModel().arguments.work.id)
            firstLoad = false
        }

        return binding.binding.root
    }

    /**
     * 解锁遮罩
     */
    private fun updateVipRecoverState(state: VipRecoverState) {
        // None shows the mask alone. Progress and SubmitSuccess show the mask with its loading
        // bar. Success hides the mask. Failed shows the mask without the bar.
        when (state) {
            VipRecoverState.None -> {
                binding.binding.vipRecoverContainer.isVisible = true
                binding.binding.vipRecoverBarLoadingView.isVisible = false
            }

            VipRecoverState.Progress -> {
                binding.binding.vipRecoverContainer.isVisible = true
                binding.binding.vipRecoverBarLoadingView.isVisible = true
            }

            VipRecoverState.SubmitSuccess -> {
                binding.binding.vipRecoverContainer.isVisible = true
                binding.binding.vipRecoverBarLoadingView.isVisible = true
                // Waits one second in viewModelScope before polling, so a view destroyed meanwhile
                // does not cancel the poll.
                getViewModel().viewModelScope.launch {
                    delay(1000)
                    presenter.startQueryProgress()
                }
            }

            // After an unlock succeeds, the page hides the loader and loads the player source. It
            // then tells other screens about the recovery and queues a download of the original
            // file. The download prefers the cached origin URL over the work's originUrl.
            VipRecoverState.Success -> {
                binding.binding.vipRecoverContainer.isVisible = false
                EventBus.getDefault().post(LoadingEvent(false))
                playVideoFragmentWrapper.fragment.loadVideoSource()
                EventBus.getDefault().post(WorkRecoverSuccessEvent(getViewModel().arguments.work.id))
                val originUrl = MyWorkManager.getCache(0).getUrlPair(getViewModel().arguments.work.id)?.origin
                WorkManager.enqueueDownload(originUrl ?: getViewModel().arguments.work.video.originUrl)
            }

            VipRecoverState.Failed -> {
                binding.binding.vipRecoverContainer.isVisible = true
                binding.binding.vipRecoverBarLoadingView.isVisible = false
                // The mask stays up so the user can retry, and the global loader is hidden.
                showToast("出错了，请稍后再试")
                EventBus.getDefault().post(LoadingEvent(false))
            }

            else -> {
            }
        }
    }

    private fun initBottomButton() {
        // The operation button is shown, red, only when the work has one.
        val operationButton = getViewModel().arguments.work.operationButton
        if (operationButton != null) {
            binding.binding.bottomButton.backgroundDrawableColor = getColorCompat(tv.solrozo.base.R.color.base_red)
            binding.binding.bottomButton.isVisible = true
            binding.binding.bottomButton.setText(operationButton.text)
            binding.binding.bottomButton.onClick {
                // The scheme holds Base64-encoded UTF-8 text and is decoded on every click before
                // being handed to ScreenRouter.
                val schemeUrl = String(Base64.decode(operationButton.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
                // The loading toggles run through viewModelScope, which dispatches on the main
                // thread, so they are safe whatever thread the router calls back on.
                ScreenRouter.doCommand(schemeUrl) { isShowLoading ->
                    getViewModel().viewModelScope.launch {
                        if (isShowLoading) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }
                }
            }
        } else {
            binding.binding.bottomButton.isVisible = false
        }
    }

    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        // When the video finishes, the uploader's profile opens. Nothing happens if the work has
        // no user.
        val user = getViewModel().arguments.work.video.user ?: return
        screenNavigator?.openWithArguments(
            UserInfoFragment::class.java,
            UserInfoArguments(user.id, user.name, user.icon)
        )
    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {
    }

    override fun onPlay(fragment: SingleVideoPlayerFragment) {
    }



    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        // Progress callbacks are moved onto the UI thread, and the update is skipped once the view
        // is gone.
        requireActivity().runOnUiThread {
            if (binding.isBound) {
                binding.binding.progressBar.setProgress(progress)
            }
        }
    }

    override fun onArgumentsReady(arguments: UserSingleWorkArguments) {
        super.onArgumentsReady(arguments)
        // Player arguments: the work's video, WeChat-only sharing, three fixed flags, and the
        // configured http_dns_other value.
        val playerArguments = SingleVideoPlayerArguments(
            arguments.work.video,
            ShareType.WechatOnly,
            false,
            false,
            true,
            ConfigManager.baseConfig.http_dns_other
        )
        // The player is placed in fragment_container with its arguments passed as JSON. The setup
        // block makes this fragment both its listener and its videoSource, so getUrl and
        // getLocalFile decide what it plays.
        playVideoFragmentWrapper = FragmentHolder(
            this,
            R.id.fragment_container,
            SingleVideoPlayerFragment::class.java,
            playerArguments.toJsonString()
        ) {
            it.setListener(this@UserSingleWorkFragment)
            it.videoSource = this@UserSingleWorkFragment
        }
    }

    /**
     * 加载赠送的svga动画
     */
    private fun loadGiftSvga(url: String) {
        // The file is decoded from the URL. On success the animation is shown only if the view
        // still exists. stepToFrame(0, true) plays it from the first frame. Decode errors are
        // ignored.
        svgaParser.decodeFromURL(
            URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (!binding.isBound) return
                    binding.binding.giftSvgaView.setVideoItem(videoItem)
                    binding.binding.giftSvgaView.stepToFrame(0, true)
                    binding.binding.giftSvgaView.visibility = View.VISIBLE
                }

                override fun onError() {
                }
            },
            object : SVGAParser.PlayCallback {
                override fun onPlay(file: List<File>) {
                    binding.binding.giftSvgaView.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * 进入礼物花榜
     */
    private fun openGiftList() {
        val activity = getViewModel().arguments.work.video.activity ?: return
        // The last argument is true when the activity is not in voting state 2. Works without an
        // activity open nothing.
        MyAllGiftListActivity.start(requireContext(), activity.activity_id, getViewModel().arguments.work.id, activity.state != 2)
    }

    override fun getUrl(): String {
        // The cached CDN URL from cache 0 is preferred, falling back to the work's cdnUrl.
        return MyWorkManager.getCache(0).getUrlPair(getViewModel().arguments.work.id)?.cdn ?: getViewModel().arguments.work.video.cdnUrl
    }

    override fun getLocalFile(): File? {
        // No local file is offered, so the player always streams from getUrl.
        return null
    }

    /**
     * 弹出送礼物面板
     */
    private fun showGiftDialog() {
        // Three callbacks are passed: toggle loading, open recharge, and after a gift is sent play
        // its animation and add its diamonds.
        val dialog = GiftBottomDialog(
            { isShowLoading: Boolean ->
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            },
            {
                //打开充值
                screenNavigator?.openWithArguments(BuyDiamondFragment::class.java, BuyDiamondArguments(false))
            },
            { svgaUrl: String, diamondCount: Int ->
                //点了送礼按钮,开始播动画
                loadGiftSvga(svgaUrl)
                // For example, 120 stored diamonds plus a 30-diamond gift gives 150. That value is
                // displayed even when there is no ranking object to keep it.
                val newValue = (getViewModel().arguments.work.video.activity?.ranking?.diamond_amount ?: 0) + diamondCount
                getViewModel().arguments.work.video.activity?.ranking?.let {
                    it.diamond_amount = newValue
                }
                binding.binding.tvDiamondCount.text = "${NumberFormatter.formatCount(newValue)}"
            }
        )

        val activityId = getViewModel().arguments.work.video.activity?.activity_id ?: 0

        // The dialog receives the work id and the activity id, which is 0 when the work has no
        // activity.
        dialog.arguments = bundleOf("workId" to getViewModel().arguments.work.id, "activityId" to activityId)
        dialog.show(childFragmentManager, GiftBottomDialog::class.simpleName)
    }
}

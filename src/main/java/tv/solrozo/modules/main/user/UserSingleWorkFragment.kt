package tv.solrozo.modules.main.user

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
import utils.throttleClicks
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
import tv.solrozo.components.ui.video.player.VideoPlayerListener
import tv.solrozo.components.ui.video.player.VideoSource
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
import tv.solrozo.modules.main.activity.formatCount
import tv.solrozo.modules.main.buy.BuyDiamondArguments
import tv.solrozo.modules.main.buy.BuyDiamondFragment
import tv.solrozo.modules.main.databinding.MainUserSingleWorkFragmentBinding
import tv.solrozo.modules.main.mine.VipRecoverState

class UserSingleWorkFragment :
    BaseScreenFragment<UserSingleWorkArguments, UserSingleWorkViewModel, UserSingleWorkPresenter>(), VideoPlayerListener, VideoSource {

    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment, UserSingleWorkFragment>
    private val binding = ViewBindingHolder<MainUserSingleWorkFragmentBinding>(this)
    private val svgaParser by lazy { SVGAParser(requireContext()) }
    private var firstLoad = true

    private val morePopupWindow: ActionPopupWindow by lazy { createMorePopupWindow() }

    private fun createMorePopupWindow(): ActionPopupWindow {
        return ActionPopupWindow(this).apply {
            addItem(
                PopupMenuItem("查看素材") { _, _ ->
                    dismiss()
                    SceneManager.showMaterial(navigator, viewModel.data.work.id, viewModel.data.work.video.name, viewModel.data.work.video.coverUrl, viewModel.data.work.video.user)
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
        // The event bus is process-wide, so events from other screens are dropped unless their tag
        // is part of this screen's tag.
        if (!screenTag.contains(event.tag)) return
        // Every page of the pager receives the same event; only the page whose position matches
        // opens its menu.
        if (event.position == viewModel.data.position) {
            morePopupWindow.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        if (!screenTag.contains(event.tag)) return
        val workInfo = viewModel.data.work
        //这里事件总线是全局的,所以还得验证position
        val isCurrentItem = event.position == viewModel.data.position
        // The selected page starts playback or the unlock flow; every other page pauses and
        // releases its player so only one video holds a player at a time.
        if (isCurrentItem) {
            if (presenter.isWorkCached()) {
                playVideoFragmentWrapper.get().preparePlay()
                playVideoFragmentWrapper.get().startPlay()
            } else {
                //待解锁作品
                if (workInfo.isRecovering) {
                    viewModel.state.postValue(VipRecoverState.Progress)
                    presenter.startQueryProgress()
                } else {
                    presenter.submitVipRecovery()
                }
            }
        } else {
            playVideoFragmentWrapper.get().pausePlay()
            playVideoFragmentWrapper.get().releasePlay()
        }
    }

    override fun onStart() {
        super.onStart()
        playVideoFragmentWrapper.get().startPlay()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.get().stopPlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isPlayable(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.set(MainUserSingleWorkFragmentBinding.inflate(inflater, container, false))

        initBottomButton()
        binding.get().commentContainer.setOnClickListener {
            val userInfo = viewModel.data.work.video.user
            if (userInfo != null) {
                playVideoFragmentWrapper.get().showCommentPanel(userInfo)
            }
        }

        binding.get().progressBar.setOnSeekListener { _, progress: Double ->
            playVideoFragmentWrapper.get().seekTo(progress)
        }

        binding.get().btnVote.throttleClicks {
            presenter.voteWork {
                val ranking = viewModel.data.work.video.activity?.ranking
                // With no ranking object the count still shows 1 locally but nothing is stored, so
                // a redraw would show the old value.
                val newValue = (ranking?.poll_amount ?: 0) + 1
                ranking?.let {
                    it.poll_amount = newValue
                }
                binding.get().tvVoteCount.text = "${formatCount(newValue)}票"
            }
        }


        binding.get().btnDiamond.throttleClicks {
            showGiftDialog()
        }

        //查看全部礼物的入口
        binding.get().tvGiftShow.throttleClicks {
            openGiftList()
        }
        val workInfo = viewModel.data.work
        val isVoting = workInfo.video.activity?.state == 2
        if (!isVoting) {
            binding.get().bottomLayout.isVisible = true
            binding.get().groupVote.isVisible = false
        } else {
            binding.get().bottomLayout.isVisible = false
            binding.get().groupVote.isVisible = true
            binding.get().tvVoteCount.text = "${formatCount(workInfo.video.activity?.ranking?.poll_amount ?: 0)}票"
            binding.get().tvDiamondCount.text = "${formatCount(workInfo.video.activity?.ranking?.diamond_amount ?: 0)}"
            // A missing rank falls back to 500, which is above the 100 cutoff, so the rank badge
            // stays hidden rather than showing a blank rank.
            val workRanking = workInfo.video.activity?.ranking?.poll_ranking ?: 500
            binding.get().groupRankLike.isVisible = workRanking <= 100
            binding.get().tvRankLike.text = workRanking.toString()

            val workRankingFlower = workInfo.video.activity?.ranking?.flower_ranking ?: 500
            binding.get().groupRankFlower.isVisible = workRankingFlower <= 100
            binding.get().tvRankFlower.text = workRankingFlower.toString()

            val workRankingDiamond = workInfo.video.activity?.ranking?.diamond_ranking ?: 500
            binding.get().groupRankDiamond.isVisible = workRankingDiamond <= 100
            binding.get().tvRankDiamond.text = workRankingDiamond.toString()
        }

        // The unlock mask starts hidden and is only shown through updateVipRecoverState when the
        // work is not cached.
        binding.get().vipRecoverContainer.isVisible = false
        if (!presenter.isWorkCached()) {
            val workState = viewModel.state.value
            // Setting the value synchronously here lets the observer registered below draw the
            // None mask on first attach; a view recreated with an existing state is redrawn
            // directly.
            if (workState == null) {
                viewModel.state.value = VipRecoverState.None
            } else {
                updateVipRecoverState(workState)
            }
        }
        //有会员权限的话,就直接提交解锁,省一次点击
        if (viewModel.isRecovering) {
            if (AccountManager.accountData?.isVip == true) {
                viewModel.isRecovering = false
                presenter.submitVipRecovery()
            } else if (AccountManager.accountData?.isSvip == true) {
                viewModel.isRecovering = false
                presenter.submitVipRecovery()
            }
        }

        viewModel.progress.observe(viewLifecycleOwner) {
            binding.get().vipRecoverBarLoadingView.setProgress(it!!)
        }

        viewModel.state.observe(viewLifecycleOwner) {
            updateVipRecoverState(it!!)
        }

        viewModel.bestGift.observe(viewLifecycleOwner) {
            if (it != null) {
                it.gift_svga_url?.let {
                    loadGiftSvga(it)
                }
                // The gift is consumed by resetting it to null, so a recreated view observing the
                // LiveData does not replay the animation.
                viewModel.bestGift.postValue(null)
            }
        }

        // firstLoad lives on the fragment, not the view, so the best gift is fetched once even
        // when the content view is rebuilt.
        if (isVoting && firstLoad) {
            presenter.loadBestGift(viewModel.data.work.video.activity?.activity_id ?: 0, viewModel.data.work.id)
            firstLoad = false
        }

        return binding.get().root
    }

    /**
     * 解锁遮罩
     */
    private fun updateVipRecoverState(state: VipRecoverState) {
        // Maps each recovery state to the mask; None and Failed show the mask without the progress
        // bar, Progress and SubmitSuccess show both, Success hides the mask.
        when (state) {
            VipRecoverState.None -> {
                binding.get().vipRecoverContainer.isVisible = true
                binding.get().vipRecoverBarLoadingView.isVisible = false
            }

            VipRecoverState.Progress -> {
                binding.get().vipRecoverContainer.isVisible = true
                binding.get().vipRecoverBarLoadingView.isVisible = true
            }

            VipRecoverState.SubmitSuccess -> {
                binding.get().vipRecoverContainer.isVisible = true
                binding.get().vipRecoverBarLoadingView.isVisible = true
                // Polling starts one second after a successful submit; it runs in the view model
                // scope, so it survives view recreation but not the view model.
                viewModel.viewModelScope.launch {
                    delay(1000)
                    presenter.startQueryProgress()
                }
            }

            VipRecoverState.Success -> {
                binding.get().vipRecoverContainer.isVisible = false
                EventBus.getDefault().post(LoadingEvent(false))
                playVideoFragmentWrapper.get().reload()
                EventBus.getDefault().post(WorkRecoverSuccessEvent(viewModel.data.work.id))
                // The URL held by MyWorkManager is preferred over the one in the arguments,
                // falling back to the arguments when the work is not found there.
                val originUrl = MyWorkManager.getInstance(0).findWork(viewModel.data.work.id)?.originUrl
                WorkManager.preload(originUrl ?: viewModel.data.work.video.originUrl)
            }

            VipRecoverState.Failed -> {
                binding.get().vipRecoverContainer.isVisible = true
                binding.get().vipRecoverBarLoadingView.isVisible = false
                showToast("出错了，请稍后再试")
                EventBus.getDefault().post(LoadingEvent(false))
            }

            else -> {
            }
        }
    }

    private fun initBottomButton() {
        val operationButton = viewModel.data.work.operationButton
        if (operationButton != null) {
            binding.get().bottomButton.setBackgroundDrawableColor(getColorCompat(tv.solrozo.base.R.color.base_red))
            binding.get().bottomButton.isVisible = true
            binding.get().bottomButton.setText(operationButton.text)
            binding.get().bottomButton.throttleClicks {
                // The scheme is stored Base64-encoded and is decoded to a UTF-8 string before
                // routing.
                val schemeUrl = String(Base64.decode(operationButton.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
                ScreenRouter.open(schemeUrl) { isShowLoading ->
                    viewModel.viewModelScope.launch {
                        if (isShowLoading) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }
                }
            }
        } else {
            binding.get().bottomButton.isVisible = false
        }
    }

    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        val user = viewModel.data.work.video.user ?: return
        navigator?.push(
            UserInfoFragment::class.java,
            UserInfoArguments(user.id, user.name, user.icon)
        )
    }

    override fun onPause3(fragment: SingleVideoPlayerFragment) {
    }

    override fun onPlay(fragment: SingleVideoPlayerFragment) {
    }

    override fun addStateListener(callback: (Unit) -> Unit) {
    }

    override fun removeStateListener(callback: (Unit) -> Unit) {
    }

    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        // Progress may be reported from a player thread; the binding check skips updates after the
        // view is destroyed.
        runOnUiThread {
            if (binding.isInitialized()) {
                binding.get().progressBar.setProgress(progress)
            }
        }
    }

    override fun onCreateArguments(arguments: UserSingleWorkArguments) {
        val playerArguments = SingleVideoPlayerArguments(
            arguments.work.video,
            ShareType.WechatOnly,
            false,
            false,
            true,
            ConfigManager.config.http_dns_other
        )
        // The player fragment is created from the arguments before any view exists; the callback
        // wires this fragment in as listener and video source for each player instance.
        playVideoFragmentWrapper = FragmentHolder(
            this,
            R.id.fragment_container,
            SingleVideoPlayerFragment::class.java,
            playerArguments.toJsonString()
        ) {
            it.setPlayerListener(this@UserSingleWorkFragment)
            it.setVideoSource(this@UserSingleWorkFragment)
        }
    }

    /**
     * 加载赠送的svga动画
     */
    private fun loadGiftSvga(url: String) {
        svgaParser.decodeFromURL(
            URL(url),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Parsing finishes asynchronously, so the result is ignored if the view has
                    // already been destroyed.
                    if (!binding.isInitialized()) return
                    binding.get().giftSvgaView.setVideoItem(videoItem)
                    // Starting from frame 0 with play enabled restarts the animation even when a
                    // previous gift was still showing.
                    binding.get().giftSvgaView.stepToFrame(0, true)
                    binding.get().giftSvgaView.visibility = View.VISIBLE
                }

                override fun onError() {
                }
            },
            object : SVGAParser.PlayCallback {
                override fun onPlay(file: List<File>) {
                    binding.get().giftSvgaView.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * 进入礼物花榜
     */
    private fun openGiftList() {
        val activity = viewModel.data.work.video.activity ?: return
        // The last flag is true whenever the activity is not in state 2, the same state that shows
        // the vote controls.
        MyAllGiftListActivity.start(requireContext(), activity.activity_id, viewModel.data.work.id, activity.state != 2)
    }

    override fun getTitle(): String {
        // The title comes from the cdnUrl in MyWorkManager when present, otherwise from the
        // arguments.
        return MyWorkManager.getInstance(0).findWork(viewModel.data.work.id)?.cdnUrl ?: viewModel.data.work.video.cdnUrl
    }

    override fun getVideoFile(): File? {
        return null
    }

    /**
     * 弹出送礼物面板
     */
    private fun showGiftDialog() {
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
                navigator?.present(BuyDiamondFragment::class.java, BuyDiamondArguments(false))
            },
            { svgaUrl: String, diamondCount: Int ->
                //点了送礼按钮,开始播动画
                loadGiftSvga(svgaUrl)
                // The new total adds the sent diamonds to the current amount; with 120 stored and
                // 30 sent it shows 150. Without a ranking object the label updates but nothing is
                // stored.
                val newValue = (viewModel.data.work.video.activity?.ranking?.diamond_amount ?: 0) + diamondCount
                viewModel.data.work.video.activity?.ranking?.let {
                    it.diamond_amount = newValue
                }
                binding.get().tvDiamondCount.text = "${formatCount(newValue)}"
            }
        )

        // A work without an activity passes activity id 0 to the dialog.
        val activityId = viewModel.data.work.video.activity?.activity_id ?: 0

        dialog.arguments = bundleOf("workId" to viewModel.data.work.id, "activityId" to activityId)
        dialog.show(childFragmentManager, GiftBottomDialog::class.simpleName)
    }
}

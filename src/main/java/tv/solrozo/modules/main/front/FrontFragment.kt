/*
 * Runs the home tab screen: a muted, looping background clip, the member status badge, login-gated
 * function entries, a list of in-progress works and an activity banner. The presenter is asked for
 * banners and works, and observers on the view model's `processWorks` and `banners` LiveData
 * rebuild the list and banner while the view exists. The `VideoView` is created with each view and
 * released in `onDestroyView`. Its playback follows pause, resume and tab hiding. EventBus
 * registration spans `onCreate` to `onDestroy`, so a `FaceSwapEvent` reloads works even while no
 * view exists.
 */
package tv.solrozo.modules.main.front

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.lifecycle.viewModelScope
import com.zhpan.bannerview.BaseBannerAdapter
import app.storage.FaceSwapEvent
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.ui.video.player.VideoPlayerBase
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.buy.BuyVipArguments
import tv.solrozo.modules.main.buy.BuyVipFragment
import tv.solrozo.modules.main.components.work.DefaultPlayableWorkListScopedData
import tv.solrozo.modules.main.components.work.GetWorkInfoResponse
import tv.solrozo.modules.main.databinding.MainFrontFragmentBinding
import tv.solrozo.modules.main.components.work.SingleWorkFragment
import tv.solrozo.components.custom.TabSwitchEvent
import tv.solrozo.modules.main.activity.ActivityInfo
import tv.solrozo.modules.main.components.work.WorkSceneRequest
import tv.solrozo.libraries.utils.onClick

class FrontFragment : NoneArgumentsScreenFragment<FrontViewModel, FrontPresenter>() {
    /**
     * Formats expiry timestamps in milliseconds for `formatExpireDate`'s long-range branch, using
     * the default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    private val bindingHolder = ViewBindingHolder<MainFrontFragmentBinding>(this)
    /**
     * Taps on a work row are routed to `onItemClick`.
     */
    private val workAdapter = ProcessWorkAdapter(::onItemClick)
    private val bannerAdapter = BannerAdapter()
    /**
     * Non-null only between `onCreateContentView` and `onDestroyView`, which is why every
     * lifecycle handler uses safe calls.
     */
    private var videoView: VideoView? = null

    /**
     * Valid only while the holder is bound; `refreshFunctionEntries` checks `isBound` before
     * touching it.
     */
    private val binding: MainFrontFragmentBinding
        get() = bindingHolder.binding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not the view's, because the subscriber calls
        // only the presenter and never the binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The container is emptied before the player is stopped, so the `VideoView` is detached
        // from the layout that is being destroyed.
        binding.let {
            it.videoViewContainer.removeAllViews()
        }
        // Clearing the listeners drops the lambdas that capture this fragment.
        videoView?.let {
            it.stopPlayback()
            it.setOnPreparedListener(null)
            it.setOnCompletionListener(null)
        }
        videoView = null
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread; a face swap event triggers a reload of in-progress works.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFaceCloneEvent(event: FaceSwapEvent) {
        presenter.loadProcessWork()
    }

    /**
     * Hiding pauses the clip. Showing resumes it and reloads works. Function entries are
     * re-evaluated in both cases, since login or config may have changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            videoView?.pause()
        } else {
            videoView?.start()
        }
        if (!hidden) {
            presenter.loadProcessWork()
        }
        refreshFunctionEntries()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    /**
     * A fragment can be resumed while hidden behind another tab, so playback restarts only if it
     * is visible.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            videoView?.start()
        }
        presenter.loadProcessWork()
        refreshFunctionEntries()
    }

    // No title bar: the screen handles its own insets.
    override fun isInsetsHandled(): Boolean = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Storing the binding first lets `binding` and `refreshVipInfo` below read it.
        val binding = MainFrontFragmentBinding.inflate(layoutInflater, container, false)
        bindingHolder.set(binding)

        // 背景视频
        videoView = VideoView(requireContext().applicationContext).apply {
            // Points at the `front_bg` raw resource of this package; the view itself is built on
            // the application context.
            setVideoURI(Uri.parse("android.resource://${context?.packageName}/${R.raw.front_bg}"))
            // Muting and looping can only be set on the `MediaPlayer`, which exists once
            // preparation finishes.
            setOnPreparedListener { mp -> mp.configurePlayer() }
            setBackgroundColor(Color.TRANSPARENT)
            // A failing background clip is swallowed (handled), so no system error dialog appears.
            setOnErrorListener { _, _, _ -> true }
        }
        binding.videoViewContainer.apply {
            removeAllViews()
            // Any old child is removed first, so repeated view creation never stacks two players.
            addView(videoView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }

        // VIP 会员信息
        refreshVipInfo()

        // 按钮事件
        binding.vipButton.onClick { onVipButtonClick(it) }
        binding.layoutCreate.onClick { onCreateButtonClick(it) }

        // 功能入口事件
        binding.imageFakeFace.onClick { onFaceSwapClick(it) }
        // Each label forwards to its image's click handling, so label and image share the same
        // login check and action.
        binding.labelFakeFace.setOnClickListener { onFaceSwapLabelClick(it) }
        binding.imageProSubtitle.onClick { onSubtitleClick(it) }
        binding.labelProSubtitle.setOnClickListener { onSubtitleLabelClick(it) }
        binding.imageAiCover.onClick { onAiCoverClick(it) }
        binding.labelAiCover.setOnClickListener { onAiCoverLabelClick(it) }

        // 处理中的作品
        binding.rvWork.adapter = workAdapter

        // 活动 Banner
        binding.activityBanner.apply {
            setPageMargin(8)
            @Suppress("UNCHECKED_CAST")
            setAdapter(bannerAdapter as BaseBannerAdapter<Any>)
            setLifecycleRegistry(lifecycle)
            // The tapped position indexes the view model's current banner list, and that entry's
            // link is decoded and opened.
            setOnPageClickListener { _, position -> getViewModel().banners.value?.get(position)?.apply { openBannerLink() } }
            // Called after the adapter and lifecycle are set, since `create()` builds the pager
            // from them.
            create()
        }

        // 监听数据变化
        getViewModel().processWorks.observe(viewLifecycleOwner) { works ->
            if (works.isEmpty()) {
                binding.rvWork.visibility = View.GONE
                binding.groupNoData.visibility = View.VISIBLE
            } else {
                binding.rvWork.visibility = View.VISIBLE
                binding.groupNoData.visibility = View.GONE
            }
            // The list is handed to the adapter in both branches, including when it is empty.
            workAdapter.setItems(works)
        }
        getViewModel().banners.observe(viewLifecycleOwner) { banners ->
            binding.activityBanner.apply {
                // The banner is hidden for an empty list but still refreshed, so stale pages are
                // replaced.
                visibility = if (banners.isNotEmpty()) View.VISIBLE else View.GONE
                refreshData(banners)
            }
        }

        // 更新高级功能标题文案
        val highFunctions = MainModule.model.high_functions
        // A configured name replaces the layout's default label only when it is non-blank; null or
        // blank keeps the default.
        val faceswapName = highFunctions?.faceswap?.name
        if (faceswapName?.isNotBlank() == true) {
            binding.labelFakeFace.text = faceswapName
        }
        val subtitleName = highFunctions?.subtitle?.name
        if (subtitleName?.isNotBlank() == true) {
            binding.labelProSubtitle.text = subtitleName
        }

        // Banners load once per view creation, while in-progress works reload on every resume.
        presenter.loadBanners()
        return binding.root
    }

    private fun MediaPlayer.configurePlayer() {
        // Both channels are set to zero, so the background clip is silent; looping is enabled
        // right after start.
        setVolume(0f, 0f)
        start()
        isLooping = true
    }

    private fun onVipButtonClick(view: View) {
        // Logged-out users are sent to phone verification, and the badge refreshes once it
        // completes.
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { refreshVipInfo() }
            return
        }
        // Existing VIP or SVIP members open on tab 0, everyone else on tab 1.
        val selectedTab = if (AccountManager.accountData?.isSvip() == true || AccountManager.accountData?.isVip() == true) 0 else 1
        screenNavigator?.openWithArguments(BuyVipFragment::class.java, BuyVipArguments(source = "首页", tabIndex = selectedTab))
    }

    private fun onCreateButtonClick(view: View) {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { refreshVipInfo() }
            return
        }

        // The route is addressed by scheme "solrozo" plus a path; the face swap and subtitle
        // entries open their pages the same way.
        ScreenRouter.openPage("solrozo", "mv/choose_song")
    }

    private fun onFaceSwapClick(view: View) {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { refreshVipInfo() }
            return
        }

        // 换脸
        ScreenRouter.openPage("solrozo", "face/material")
        StatUtils.logEvent("face_swap_click")
    }

    private fun onFaceSwapLabelClick(view: View) {
        binding.imageFakeFace.performClick()
    }

    private fun onSubtitleClick(view: View) {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { refreshVipInfo() }
            return
        }
        // 专业字幕
        ScreenRouter.openPage("solrozo", "subtitle/choose_work")
        StatUtils.logEvent("pro_subtitle_click")
    }

    private fun onSubtitleLabelClick(view: View) {
        binding.imageProSubtitle.performClick()
    }

    /**
     * Past the login check, this entry triggers nothing.
     */
    private fun onAiCoverClick(view: View) {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { refreshVipInfo() }
            return
        }
    }

    private fun onAiCoverLabelClick(view: View) {
        binding.imageAiCover.performClick()
    }

    private fun refreshVipInfo() {
        val account = AccountManager.accountData
        // SVIP is checked before VIP, so an account holding both shows the SVIP icon and SVIP
        // expiry. Members get 14sp text; non-members get "开通" at 16sp.
        if (account != null && (account.isVip() || account.isSvip())) {
            binding.textVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            if (account.isSvip()) {
                binding.imageVip.setImageResource(R.drawable.main_front_icon_svip)
                // A null expiry becomes 0, which lies in the past, so `formatExpireDate` yields a
                // negative day count.
                binding.textVip.text = formatExpireDate(account.svip_expire_time ?: 0)
            } else if (account.isVip()) {
                binding.imageVip.setImageResource(R.drawable.main_front_icon_vip)
                binding.textVip.text = formatExpireDate(account.vip_expire_time ?: 0)
            }
        } else {
            binding.imageVip.setImageResource(R.drawable.main_front_icon_vip)
            binding.textVip.text = "开通"
            binding.textVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    private fun formatExpireDate(expireTime: Long): String {
        // The threshold is 15 days, or 1,296,000,000 ms. An expiry 3.5 days ahead gives diff
        // 302,400,000, which divided by 86,400,000 truncates to 3 days. An expiry 20 days ahead
        // shows the date instead. An expiry 2.5 days past truncates toward zero, to -2.
        val diff = expireTime - System.currentTimeMillis()
        return if (diff <= 15 * 24 * 60 * 60 * 1000L) {
            "还有${diff / (24 * 60 * 60 * 1000L)}天到期"
        } else {
            "至${dateFormat.format(expireTime)}"
        }
    }

    private fun ActivityInfo.openBannerLink() {
        // The banner's button scheme carries its link Base64 encoded. A malformed value makes
        // decode throw here.
        val link = String(Base64.decode(this.button.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
        ScreenRouter.doCommand(link) { isShow ->
            getViewModel().viewModelScope.launch {
                if (isShow) showLoading() else hideLoading()
            }
        }
    }

    private fun onItemClick(task: ProcessWork) {
        // State 3 opens the failure dialog, whose retry and delete each reload works once they
        // complete. State 2 either switches tabs (type 3) or opens the player. Other states ignore
        // the tap.
        when (task.state) {
            3 -> {
                FaceSwapFailDialog(this, task, object : ProcessWorkCallback {
                    override fun onRetry(task: ProcessWork) {
                        presenter.retryProcessWork(task) {
                            presenter.loadProcessWork()
                        }
                    }
                    override fun onDelete(task: ProcessWork) {
                        presenter.deleteProcessWork(task) {
                            presenter.loadProcessWork()
                        }
                    }
                }).show()
            }
            2 -> {
                if (task.type == 3) {
                    openMineTab(task)
                } else {
                    showWork(task)
                }
            }
            else -> {}
        }
    }

    private fun openMineTab(task: ProcessWork) {
        // Posts a tab switch to `MainTab.Mine` with 2; the `task` argument is not used.
        EventBus.getDefault().post(TabSwitchEvent(MainTab.Mine, 2))
    }

    private fun showWork(task: ProcessWork) {
        getViewModel().viewModelScope.launch {
            showLoading()
            // `runCatching` absorbs request or cast exceptions, so `hideLoading` always follows
            // `showLoading`. A null `work_id` leaves the block early without a request.
            runCatching {
                val workId = task.work_id ?: return@runCatching
                val work = NetworkManager.request(WorkSceneRequest(workId), GetWorkInfoResponse::class).data
                // An existing `VideoPlayerBase` scope is reused, or a new one is created, and its
                // work-list data is cast to the default type.
                val scopes = scopedDataStoreManager.scopeRegistry()
                (scopedDataStoreManager.getScopedData(
                    scopes.findScopeId(VideoPlayerBase::class.java) ?: scopes.createScopeId(VideoPlayerBase::class.java),
                    DefaultPlayableWorkListScopedData::class.java
                ) as DefaultPlayableWorkListScopedData).apply {
                    // The fetched work becomes a one-item list. After reload, this screen is
                    // popped and the pager opens at index 0 of that list.
                    videoData = listOf(work.scene.toPlayableWork(work.user, 0))
                    reload {
                        // clearCurrent: this screen leaves the stack when the player opens (the
                        // root screen stays).
                        screenNavigator?.pop()
                        screenNavigator?.openWithArguments(
                            VideoPlayerViewPagerFragment::class.java,
                            VideoPlayerViewPagerArguments(
                                VideoPlayerBase::class.qualifiedName!!,
                                DefaultPlayableWorkListScopedData::class.qualifiedName!!,
                                SingleWorkFragment::class.qualifiedName!!,
                                0
                            )
                        )
                    }
                }
            }
            hideLoading()
        }
    }

    private fun refreshFunctionEntries() {
        // May run from `onHiddenChanged` when no view exists, so it bails out if nothing is bound.
        if (!bindingHolder.isBound) {
            return
        }
        binding.groupSubtitle.visibility = View.VISIBLE
        binding.labelProFunc.visibility = View.VISIBLE
        // Face swap needs all three: not in review mode, the module flag set, and a logged-in
        // user.
        val visibleFakeFace = !ConfigManager.baseConfig.is_review_mode
                && MainModule.model.is_show_faceswap
                && AccountManager.isLoggedIn()
        binding.groupFakeFace.visibility = if (visibleFakeFace) View.VISIBLE else View.GONE
        // When the entry is hidden, the config is refreshed and visibility is recomputed from
        // review mode and the module flag.
        if (!visibleFakeFace) {
            // 配置更新后重新判断换脸入口是否显示
            ConfigManager.updateConfig {
                // If the active config has no "main" module object, the model is left unchanged.
                val config = ConfigManager.activeConfig.modules["main"]?.jsonObject ?: return@updateConfig
                MainModule.updateModel(config)
                val visible = !ConfigManager.baseConfig.is_review_mode
                        && MainModule.model.is_show_faceswap
                if (bindingHolder.isBound) {
                    // The update is posted to the view's thread, and `isBound` is checked again
                    // inside because the view may be destroyed before the post runs.
                    binding.groupFakeFace.post {
                        if (bindingHolder.isBound) {
                            binding.groupFakeFace.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }
}

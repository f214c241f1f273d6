/*
 * Builds the signed-in user's own profile screen: a header with account details, level badges,
 * family, couple and medal sections, an ad banner carousel, and a swipeable pager of content tabs
 * under a collapsing title bar. `onCreateContentView` wires the views and layout sizing, then
 * draws whatever `MineData` the ViewModel already holds and asks the presenter to refresh. Data
 * flows back through the ViewModel's `mineData` and `banners` LiveData into `bindUserInfo` and
 * `updateBanners`, and both of these end by resizing the header through `updateHeaderLayout`.
 * State that must outlive the view lives on the ViewModel: scroll offset, banner position,
 * pull-down time, the pending flower count and the notification flag. EventBus handlers run for
 * the whole fragment lifetime, so they check that a binding exists before touching views.
 */
package tv.solrozo.modules.main.mine

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import java.nio.charset.StandardCharsets

import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

import tv.solrozo.components.account.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.storage.WorkPublishEvent

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.http.toPlainString
import tv.solrozo.base.screen.CommandActionData
import tv.solrozo.base.screen.CommandData
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.toJsonString
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.ui.WebViewActivity
import tv.solrozo.components.user.AvatarFrameDisplayType
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.Banner
import tv.solrozo.modules.main.components.BannerAdapter
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.databinding.MainMineFragmentBinding
import tv.solrozo.modules.main.mine.personalcenter.PersonalCenterArguments
import tv.solrozo.modules.main.mine.personalcenter.PersonalCenterFragment
import tv.solrozo.modules.main.mine.personalcenter.UserHonorDetailArguments
import tv.solrozo.modules.main.mine.personalcenter.UserHonorDetailFragment
import tv.solrozo.modules.main.setting.SettingFragment

import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.modules.main.components.ui.addPressEffect
import tv.solrozo.modules.main.tabs.MineTabs
import tv.solrozo.modules.main.tabs.UpdateTabSumEvent
import tv.solrozo.components.custom.TabSwitchEvent
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.components.utils.loadSvga

/**
 * The tab list and tab counts come from the shared `MineTabs` object, which keeps the selected tab
 * between view recreations.
 */
class MineFragment : NoneArgumentsScreenFragment<MineViewModel, MinePresenter>() {
    /**
     * Holds the binding only between view creation and destruction; `isBound` and `bindingOrNull`
     * are the guards for callbacks that can fire outside that window.
     */
    private val bindingHolder = ViewBindingHolder<MainMineFragmentBinding>(this)
    /**
     * Index of the medal page that was last highlighted, or -1 before any selection, so the next
     * page change can redraw the old page as unselected.
     */
    private var honourSelectedPosition = -1

    /**
     * Every view listener and observer is attached here, not in `onViewCreated`, so all of them
     * are rebuilt each time the view is recreated.
     */
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMineFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        val containerView = binding.containerView
        // Pulling down at the top opens the garden at most once per 2000 ms. The last trigger time
        // is stored on the ViewModel, so the throttle survives view recreation. For example, pulls
        // at t=0, t=1500 and t=2600 open the garden at t=0 and t=2600 only.
        containerView.onPullDownToTop = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - getViewModel().lastPullDownTime > 2000) {
                getViewModel().lastPullDownTime = currentTime
                openGarden()
            }
        }

        val contentViewPager = binding.contentViewPager
        // `mineViewPagerAdapter` is created in `onCreate`, which runs before this method, so the
        // `lateinit` field is already set here.
        contentViewPager.adapter = mineViewPagerAdapter
        // Setting the offscreen limit to the tab count keeps every tab page alive once created, so
        // swiping between tabs does not rebuild them.
        binding.contentViewPager.offscreenPageLimit = MineTabs.tabs.size
        binding.contentViewPager.isUserInputEnabled = true
        // Saved state is turned off so the pager does not restore its own page; the selected page
        // is instead driven by `MineTabs` through `selectContentPage` below.
        binding.contentViewPager.setSaveEnabled(false)
        binding.contentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Feeds the fractional position to the tab bar so its indicator follows the
                // finger. Halfway from tab 0 to tab 1 gives 0.5.
                bindingHolder.binding.mineTabbar.setTabIndex((position + positionOffset))
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recording the selection in `MineTabs` lets the next view creation, and
                // `selectContentPage(MineTabs.getCurrentTab())`, reopen the same tab.
                MineTabs.setCurrentTab(position)
            }
        })

        // Tapping a tab records it and animates the pager to it; the pager callback above then
        // records the same index a second time, which has no further effect.
        for (index in 0 until binding.mineTabbar.tabs.size) {
            binding.mineTabbar.tabs[index].setOnClickListener {
                MineTabs.setCurrentTab(index)
                bindingHolder.binding.contentViewPager.setCurrentItem(index, true)
            }
        }

        binding.contentScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            val threshold = DisplayUtils.dpToPx(requireContext(), 60f).toFloat()
            // Fades the title bar in over the first 60 dp of scroll and clamps the result to the
            // range 0 to 1. At 3x density the threshold is 180 px, so scrollY 90 gives alpha 0.5
            // and any scrollY of 180 or more gives 1.
            bindingHolder.binding.titleBar.alpha = min(v.scrollY / threshold, 1f).coerceAtLeast(0f)
        })

        val vto = binding.root.viewTreeObserver
        // Sizing needs real measured heights, so it waits for a layout pass in which the container
        // has a positive height, and then removes itself so it runs only once per view.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!bindingHolder.isBound) return

                val viewHeight = bindingHolder.binding.containerView.height
                if (viewHeight <= 0) return

                val statusHeight = DisplayUtils.getStatusBarHeight(requireContext())
                val titleBarHeight = bindingHolder.binding.titleBar.height
                val height = titleBarHeight + statusHeight
                bindingHolder.binding.statusBarBg.layoutParams = bindingHolder.binding.statusBarBg.layoutParams.apply {
                    // The status bar background is sized to the system status bar height, because
                    // the title bar is laid out beneath it.
                    this.height = statusHeight
                }
                // The listener is removed before the layout parameters change below, so the
                // relayout those changes trigger does not run this block again.
                bindingHolder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val offset = DisplayUtils.dpToPx(requireContext(), 100f)
                // The scroll view is made 100 dp taller than its container and the container is
                // scrolled down by that amount, which leaves 100 dp of room above for the
                // pull-down gesture.
                val viewContainerHeight = viewHeight + offset
                bindingHolder.binding.contentScrollView.layoutParams = bindingHolder.binding.contentScrollView.layoutParams.apply {
                    this.height = viewContainerHeight
                }

                // scroll to 100f(offset)
                bindingHolder.binding.containerView.scrollTo(0, offset)

                val otherContentHeight = height + DisplayUtils.dpToPx(requireContext(), 145f)
                bindingHolder.binding.contentViewPager.layoutParams = bindingHolder.binding.contentViewPager.layoutParams.apply {
                    // The pager fills what remains of the tall scroll view after the status bar,
                    // the title bar and 145 dp of other content. For example, with a 2000 px
                    // container at 3x density: offset 300, scroll view 2300; title bar 132 plus
                    // status bar 72 plus 435 gives 639, so the pager is 1661 px.
                    this.height = viewContainerHeight - otherContentHeight
                }

                // Restore the saved scroll position once the content has been laid out
                bindingHolder.binding.contentScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The scroll offset was saved to the ViewModel in `onDestroyView`. It is
                        // applied on the first layout change after the resizing above, when the
                        // content is tall enough for the offset to stick, and then this listener
                        // removes itself.
                        bindingHolder.binding.contentScrollView.scrollY = getViewModel().contentScrollY
                        bindingHolder.binding.contentScrollView.removeOnLayoutChangeListener(this)
                    }

                })
            }
        })

        // Three separate controls all open the settings screen; `screenNavigator` may be null, in
        // which case the tap does nothing.
        binding.settingContainer.onClick {
            screenNavigator?.openWithArguments(SettingFragment::class.java)
        }

        binding.settingImageButton.onClick {
            screenNavigator?.openWithArguments(SettingFragment::class.java)
        }

        binding.titleSettingsButton.setOnClickListener {
            screenNavigator?.openWithArguments(SettingFragment::class.java)
        }

        binding.fansButton.setOnClickListener {
            ScreenRouter.openPage("main", "mine/my_fans")
        }

        binding.followButton.setOnClickListener {
            ScreenRouter.openPage("main", "mine/my_follow")
        }

        binding.visitButton.setOnClickListener {
            ScreenRouter.openPage("main", "mine/my_visitors")
        }

        binding.likeButton.setOnClickListener {
            ScreenRouter.openPage("main", "mine/like_message")
        }

        binding.personalCenterButton.addPressEffect()
        binding.personalCenterButton.onClick {
            openPersonalCenter()
        }

        binding.userIconImageView.onClick {
            openPersonalCenter()
        }

        binding.userLevelImageView.onClick {
            openPersonalCenter()
        }

        binding.singerImageView.setOnClickListener {
            // The three level badges open the same route and differ only in the `levelType` value
            // carried in the JSON argument.
            ScreenRouter.openPage("main", "mine/my_level", buildJsonObject {
                put("levelType", LevelType.Singer.value)
            }.toString())
        }
        binding.roomImageView.setOnClickListener {
            ScreenRouter.openPage("main", "mine/my_level", buildJsonObject {
                put("levelType", LevelType.KTVRoom.value)
            }.toString())
        }
        binding.richImageView.setOnClickListener {
            ScreenRouter.openPage("main", "mine/my_level", buildJsonObject {
                put("levelType", LevelType.Money.value)
            }.toString())
        }

        binding.familyContainer.onClick {
            // Does nothing when there is no loaded info or the family id is null or 0; the family
            // badge is only shown when a family name exists, so a tap normally has an id to use.
            val familyId = getViewModel().mineData.value?.info?.familyId
            if (familyId == null || familyId == 0) return@onClick
            ScreenRouter.openPage("ktv", "family/detail", buildJsonObject {
                put("familyId", familyId)
            }.toJsonString())
        }

        binding.layoutGarden.onClick {
            openGarden()
        }

        binding.userIconImageView.addPressEffect()

        // The medal carousel reveals a slice of the neighbouring pages equal to 72/244 of the
        // screen width. For example, a 1080 px screen gives a reveal width of 318 px.
        val width = DisplayUtils.getScreenSize(requireActivity()).width * 72.0 / 244
        val honourAdapter = HonourAdapter()
        val honourBanner = binding.honourBanner
        honourBanner.setAdapter(honourAdapter)
        honourBanner.setLifecycleRegistry(lifecycle)
        honourBanner.setPageStyle(8, 0.72f)
        honourBanner.setRevealWidth(width.toInt())
        honourBanner.setPageMargin(1)
        honourBanner.setAutoPlay(false)
        // The click index is looked up with `getOrNull`, so a stale index after a data refresh is
        // ignored instead of throwing.
        honourBanner.setOnPageClickListener { _, index ->
            bindingHolder.binding.honourBanner.data.getOrNull(index)?.let {
                openHonourDetail(it as MedalInfo)
            }
        }
        // The selected page is redrawn as selected and the previously selected page is redrawn as
        // unselected. `honourSelectedPosition` carries the previous index from one callback to the
        // next.
        honourBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = bindingHolder.binding.honourBanner.adapter as HonourAdapter
                adapter.setSelectedPosition(position)
                if (honourSelectedPosition != -1 && honourSelectedPosition <= adapter.itemCount) {
                    adapter.notifyItemChanged(honourSelectedPosition)
                }
                honourSelectedPosition = position
                adapter.notifyItemChanged(position)
            }
        })
        // `create()` is called after the adapter, style and listeners are set, so the banner is
        // built with all of them in place.
        honourBanner.create()

        // The observer redraws on each change. The call just below draws any value that is already
        // cached straight away, so the header is not left empty while the refresh is in flight.
        getViewModel().mineData.observe(viewLifecycleOwner) {
            bindUserInfo(it.accountData, it.info)
        }

        getViewModel().banners.observe(viewLifecycleOwner) {
            updateBanners(it ?: emptyList())
        }

        getViewModel().mineData.value?.let {
            bindUserInfo(it.accountData, it.info)
        }

        // request data
        presenter.refreshData()

        // A publish that happened while no view existed leaves a pending flower count; this shows
        // its popup now that a view exists.
        showPublishPopup()

        selectContentPage(MineTabs.getCurrentTab())

        // Reapplies the counts `MineTabs` has stored, because badge updates that arrived while no
        // view existed were dropped by `updateTabBadge`.
        for ((index, count) in MineTabs.tabCounts().withIndex()) {
            updateTabBadge(index, count)
        }

        return binding.root
    }

    /**
     * The detail screen is opened for the current account id, or 0 when no one is signed in; the
     * clicked medal is not passed on.
     */
    private fun openHonourDetail(medal: MedalInfo) {
        val userId = AccountManager.currentAccount()?.id ?: 0
        screenNavigator?.openWithArguments(
            UserHonorDetailFragment::class.java,
            UserHonorDetailArguments(userId)
        )
    }

    lateinit var mineViewPagerAdapter: MineViewPagerAdapter

    /**
     * Registering here rather than in the view callbacks keeps the event handlers active even when
     * the view has been destroyed and the fragment is only stopped or hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        mineViewPagerAdapter = MineViewPagerAdapter(this, MineTabs.tabs)
    }

    /**
     * Unregisters in the callback that matches `onCreate`, so registrations stay balanced across
     * the fragment's life.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The pager adapter is detached so the destroyed view no longer holds it. The scroll
        // offset is saved before `super` tears the view down, and the layout listener in
        // `onCreateContentView` restores it.
        bindingHolder.binding.contentViewPager.adapter = null
        getViewModel().contentScrollY = bindingHolder.binding.contentScrollView.scrollY
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        resources
        super.onConfigurationChanged(newConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs at most once per flag: `onWorkPublishEvent` sets `shouldRequestNotification`, and
        // it is cleared here before any check, so declining the prompt does not bring it back on
        // the next view creation.
        if (AccountManager.isLoggedIn() && getViewModel().shouldRequestNotification) {
            getViewModel().shouldRequestNotification = false
            // From Android 13, posting notifications is a runtime permission. Nothing is shown
            // when it is already granted or when the user has turned the tip off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permission = Permission("android.permission.POST_NOTIFICATIONS", BaseApplication.instance)
                if (permission.isGranted ||
                    !MainModule.settings.isNotificationTipEnabled()
                ) {
                    return
                }
                val builder = AlertDialog.Builder(this)
                builder.setTitle("提示")
                builder.setMessage("为了能及时收到其他用户给您的作品的点赞评论，请打开系统通知功能\n")
                builder.setPositiveText("确定")
                builder.setCancelable(false)
                // After the dialog is confirmed, the permission is requested. A `NotRequest`
                // result turns the tip off, so later publishes do not prompt again.
                builder.setOnPositiveClick { dialog ->
                    dialog.dismiss()
                    requireScreenActivity().requestPermissions(listOf(permission), false) { state ->
                        if (state == PermissionState.NotRequest) {
                            MainModule.settings.setNotificationTipEnabled(false)
                        }
                    }
                }
                builder.create().show()
            } else {
                // On older versions the explanation dialog is shown once and the tip is turned off
                // straight away, because these versions have no runtime request to fall back on.
                if (Permission("android.permission.POST_NOTIFICATIONS", BaseApplication.instance).isGranted) {
                    return
                }
                MainModule.settings.setNotificationTipEnabled(false)
                PermissionUtils.showNotificationExplainDlg(this)
            }
        }
    }

    private fun openPersonalCenter() {
        // Only a signed-in account can open the personal center. The unread coin and flower flags
        // go with it as arguments, and the presenter then resets the cached info, presumably so
        // the unread dot can clear.
        val account = AccountManager.currentAccount() ?: return
        screenNavigator?.openWithArguments(
            PersonalCenterFragment::class.java,
            PersonalCenterArguments(
                account.id,
                getViewModel().mineData.value?.info?.coinUnread ?: false,
                getViewModel().mineData.value?.info?.flowerUnread ?: false
            )
        )
        presenter.resetMineInfo()
    }

    /**
     * Rebuilds the whole carousel from `list`: its size, adapter, indicator dots and page
     * callback. An empty list hides the pager but still refreshes the header height.
     */
    private fun updateBanners(list: List<Banner>) {
        // Stop auto play before rebuilding the banner
        bindingHolder.binding.bannerLoopViewPager.stopLoop()

        if (list.isEmpty()) {
            bindingHolder.binding.bannerLoopViewPager.viewPager2.visibility = View.GONE
        } else {
            val paddingSpace =
                DisplayUtils.dpToPx(BaseApplication.instance, 16f)
            val width =
                DisplayUtils.getScreenSize(requireActivity()).width - paddingSpace * 2
            // The banner keeps a 343:83 aspect ratio over the screen width minus 16dp padding on
            // each side. At a 1080px width with 3x density: (1080 - 96) * 83 / 343 = 238px. The
            // banner buttons are 110/343 of that width (about 315px).
            val bannerHeight = width * 83 / 343
            val buttonWidth = width * 110 / 343

            val layoutParams = bindingHolder.binding.bannerLoopViewPager.layoutParams
            layoutParams.height = bannerHeight
            bindingHolder.binding.bannerLoopViewPager.layoutParams = layoutParams
            bindingHolder.binding.bannerLoopViewPager.visibility = View.VISIBLE
            bindingHolder.binding.bannerLoopViewPager.viewPager2.visibility = View.VISIBLE
            bindingHolder.binding.bannerLoopViewPager.viewPager2.offscreenPageLimit = 1
            // Auto-play is only enabled when there is more than one banner to rotate through.
            bindingHolder.binding.bannerLoopViewPager.setAutoPlayEnabled(list.size > 1)

            val bannerAdapter =
                BannerAdapter(this, buttonWidth, list) {
                    // Each banner's scheme is stored Base64-encoded and is decoded into a UTF-8
                    // command string before use.
                    val decodedScheme = Base64.decode(it.scheme, Base64.DEFAULT)
                    val scheme = String(decodedScheme, StandardCharsets.UTF_8)

                    // Banners of type 26 that carry `ad_param` open a web page instead of routing
                    // the command. The URL is taken from the `arguments` of the decoded command's
                    // `param`. If the arguments or the URL are missing, the tap does nothing and
                    // no click event is sent.
                    if (it.type == 26 && it.ad_param != null) {
                        val param = jsonFormat.decodeFromString(CommandData.serializer(), scheme).param
                        val arguments = jsonFormat.decodeFromJsonElement(CommandActionData.serializer(), param)
                            .arguments ?: return@BannerAdapter
                        val url = arguments["url"]?.let { element ->
                            element.toPlainString()
                        } ?: return@BannerAdapter

                        WebViewActivity.start(requireContext(), url)
                        presenter.sendAdClickEvent(it.ad_param.ad_id, it.ad_param.position)
                        return@BannerAdapter
                    }

                    // All other banners go through the router. Its loading callback is moved onto
                    // `viewModelScope` before the loading indicator is shown or hidden.
                    ScreenRouter.doCommand(scheme) { isShowLoading ->
                        getViewModel().viewModelScope.launch {
                            if (isShowLoading) {
                                showLoading()
                            } else {
                                hideLoading()
                            }
                        }
                    }
                }
            bindingHolder.binding.bannerLoopViewPager.viewPager2.adapter = bannerAdapter

            // The dots are cleared and rebuilt to match the list each time. For example, 3 banners
            // give 3 dots of 10 x 4 dp with 2 dp margins on each side; a single banner gets no
            // dots.
            bindingHolder.binding.indicatorContainer.removeAllViews()
            if (list.size > 1) {
                bindingHolder.binding.indicatorContainer.visibility = View.VISIBLE
                for (i in list.indices) {
                    val dotView = Container(requireContext()).also {
                        setRoundedCorners(it, DisplayUtils.dpToPx(BaseApplication.instance, 2f))
                    }
                    val dotLayoutParams = LinearLayout.LayoutParams(
                        DisplayUtils.dpToPx(BaseApplication.instance, 10f),
                        DisplayUtils.dpToPx(BaseApplication.instance, 4f)
                    )
                    dotLayoutParams.marginStart = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                    dotLayoutParams.marginEnd = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                    bindingHolder.binding.indicatorContainer.addView(dotView, dotLayoutParams)
                }
            } else {
                bindingHolder.binding.indicatorContainer.visibility = View.GONE
            }

            // The pager may report positions beyond the list size while looping, so the dot index
            // is the position modulo the list size. For example, position 7 with 3 banners lights
            // dot 1. The work runs inside `runCatching`, so a failure in this callback does not
            // crash the screen.
            bindingHolder.binding.bannerLoopViewPager.viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    runCatching {
                        getViewModel().bannerPosition = position

                        val currentPosition = position % list.size
                        val itemCount = bindingHolder.binding.indicatorContainer.childCount
                        for (i in 0 until itemCount) {
                            bindingHolder.binding.indicatorContainer.getChildAt(i).setBackgroundColor(
                                (if (i == currentPosition) {
                                    Color.parseColor("#E5FFFFFF")
                                } else {
                                    Color.parseColor("#33FFFFFF")
                                })
                            )
                        }
                    }
                }
            })
            // Returns to the page saved in the ViewModel by the callback above, without animating,
            // so a rebuilt carousel keeps its place.
            bindingHolder.binding.bannerLoopViewPager.viewPager2.setCurrentItem(
                getViewModel().bannerPosition, false
            )

            if (list.size > 1) {
                bindingHolder.binding.bannerLoopViewPager.startLoop()
            }
        }

        val mineData = getViewModel().mineData.value
        // The header height depends on whether the banner is visible, so it is recomputed with
        // whatever user info is currently loaded.
        updateHeaderLayout(mineData?.info)
    }

    /**
     * Computes the header heights from three inputs: the level row (hidden in review mode), a
     * family row, and a visible banner.
     */
    private fun updateHeaderLayout(info: MineInfo?) {
        var headerMarginTop = 0
        if (ConfigManager.baseConfig.is_review_mode) {
            bindingHolder.binding.levelContainer.visibility = View.GONE
        } else {
            bindingHolder.binding.levelContainer.visibility = View.VISIBLE
            headerMarginTop += DisplayUtils.dpToPx(BaseApplication.instance, 21f)
        }

        if (info != null && !info.familyName.isNullOrEmpty()) {
            headerMarginTop += DisplayUtils.dpToPx(BaseApplication.instance, 29f)
        }

        // For example, outside review mode and with a family name, the margin is 21 + 29 = 50 dp,
        // so the content height is 263 dp and the header height is 627 dp. A visible banner on a
        // 1080 px, 3x screen adds 238 + 60 = 298 px to each.
        var headerContentHeight =
            DisplayUtils.dpToPx(BaseApplication.instance, 213f) + headerMarginTop
        var headerHeight = DisplayUtils.dpToPx(BaseApplication.instance, 577f) + headerMarginTop
        if (bindingHolder.binding.bannerLoopViewPager.visibility == View.VISIBLE) {
            val width = (DisplayUtils.getScreenSize(requireActivity()).width -
                    (DisplayUtils.dpToPx(BaseApplication.instance, 16f) * 2))
            // Uses the same 343:83 banner ratio as `updateBanners`, so the space reserved here
            // matches the banner's actual height.
            val bannerHeight = width * 83 / 343

            headerContentHeight += bannerHeight + DisplayUtils.dpToPx(BaseApplication.instance, 20f)
            headerHeight += bannerHeight + DisplayUtils.dpToPx(BaseApplication.instance, 20f)
        }

        bindingHolder.binding.headerContentContainerView.layoutParams =
            bindingHolder.binding.headerContentContainerView.layoutParams.apply {
                this.height = headerContentHeight
            }
        bindingHolder.binding.headerView.layoutParams =
            bindingHolder.binding.headerView.layoutParams.apply {
                this.height = headerHeight
            }
    }

    private fun bindUserInfo(accountData: AccountData?, info: MineInfo?) {
        // LiveData can deliver a value when no view exists, so the method returns before touching
        // any views in that case.
        if (!bindingHolder.isBound) return
        val isVip = accountData?.isVip() ?: false
        val isSvip = accountData?.isSvip() ?: false
        val cpData = info?.cpData

        // VIP and SVIP members get the styled member-center button. The id label's leading icon
        // tells the two tiers apart, and non-members get a gray icon.
        if (isVip || isSvip) {
            bindingHolder.binding.personalCenterButton.text = "会员中心"
            bindingHolder.binding.personalCenterButton.setTextColor(Color.parseColor("#6E4B16"))
            bindingHolder.binding.personalCenterButton.setBackgroundResource(
                R.drawable.main_personal_center_buy_vip_shape
            )
            if (isSvip) {
                bindingHolder.binding.userIdTextView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.main_front_icon_svip,
                        null
                    ), null, null, null
                )
            } else {
                bindingHolder.binding.userIdTextView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.main_mine_vip_label_icon,
                        null
                    ), null, null, null
                )
            }
        } else {
            bindingHolder.binding.personalCenterButton.text = "个人中心"
            bindingHolder.binding.personalCenterButton.setTextColor(
                ContextCompat.getColor(
                    BaseApplication.instance,
                    tv.solrozo.base.R.color.base_text_white
                )
            )
            bindingHolder.binding.personalCenterButton.setBackgroundColor(
                ContextCompat.getColor(
                    BaseApplication.instance,
                    tv.solrozo.base.R.color.base_red
                )
            )
            bindingHolder.binding.userIdTextView.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.main_mine_gray_vip_label_icon,
                    null
                ), null, null, null
            )
        }

        // The badge resources for each level are chosen by the presenter from `info`, including
        // when `info` is null.
        getRequestManager().load(presenter.singerGradeBadgeRes(info))
            .into(bindingHolder.binding.singerImageView)
        getRequestManager().load(presenter.ownerGradeBadgeRes(info))
            .into(bindingHolder.binding.roomImageView)
        getRequestManager().load(presenter.richGradeBadgeRes(info))
            .into(bindingHolder.binding.richImageView)

        if (info?.honorUrl.isNullOrBlank()) {
            bindingHolder.binding.imageHonor.visibility = View.GONE
        } else {
            bindingHolder.binding.imageHonor.visibility = View.VISIBLE
            getRequestManager()
                .load(info?.honorUrl)
                .into(bindingHolder.binding.imageHonor)
        }

        bindingHolder.binding.familyOwnerImageView.visibility =
            if (info != null && info.createRoomStatus == 1) View.VISIBLE else View.GONE

        // The dot shows when either unread flag is true; a missing `info` or flag counts as false.
        bindingHolder.binding.personalCenterDotView.visibility =
            if (info?.coinUnread ?: false || info?.flowerUnread ?: false)
                View.VISIBLE
            else
                View.GONE

        val avatarFrame = info?.avatarFrame
        if (avatarFrame != null) {
            bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE
            val avatarFrameUrl = avatarFrame.avatarFrameUrl
            // Image frames stop any running animation and load a static picture. SVGA frames are
            // loaded through the binding holder. Any other display type leaves the view as it was,
            // apart from the resize below.
            when (avatarFrame.displayType) {
                AvatarFrameDisplayType.Image -> {
                    bindingHolder.binding.userLevelImageView.stopAnimation()
                    getRequestManager().load(avatarFrameUrl).centerCrop()
                        .into(bindingHolder.binding.userLevelImageView)
                }

                AvatarFrameDisplayType.Svga -> {
                    bindingHolder.binding.userLevelImageView.let { svgaImageView ->
                        bindingHolder.loadSvga(svgaImageView, avatarFrameUrl)
                    }
                }

                else -> {
                }
            }

            // The frame is sized at 116 dp times its scale. For example, a scale of 1.2 gives
            // 139.2 dp, which is then converted to pixels.
            val imageSize = DisplayUtils.dpToPx(
                BaseApplication.instance,
                116 * avatarFrame.scale
            )
            bindingHolder.binding.userLevelImageView.updateLayoutParams {
                width = imageSize
                height = imageSize
            }
        } else {
            bindingHolder.binding.userLevelImageView.stopAnimation()
            bindingHolder.binding.userLevelImageView.visibility = View.GONE
        }

        if (info != null && !info.familyName.isNullOrEmpty()) {
            bindingHolder.binding.familyContainer.visibility = View.VISIBLE
            bindingHolder.binding.familyNameTextView.text = info.familyName
            // Only owners and deputies get the role badge; any other role hides it while the
            // family name stays visible.
            if (info.familyRole == FamilyRole.Owner) {
                bindingHolder.binding.familyAdminContainer.visibility = View.VISIBLE
                bindingHolder.binding.tvFamilyRole.text = "族长"
            } else if (info.familyRole == FamilyRole.Deputy) {
                bindingHolder.binding.familyAdminContainer.visibility = View.VISIBLE
                bindingHolder.binding.tvFamilyRole.text = "副族长"
            } else {
                bindingHolder.binding.familyAdminContainer.visibility = View.GONE
            }
        } else {
            bindingHolder.binding.familyContainer.visibility = View.GONE
        }

        // Update header layout
        updateHeaderLayout(info)

        if (info == null || info.cityName.isNullOrEmpty()) {
            bindingHolder.binding.userCityDivider.visibility = View.GONE
            bindingHolder.binding.userCityTextView.visibility = View.GONE
        } else {
            bindingHolder.binding.userCityDivider.visibility = View.VISIBLE
            bindingHolder.binding.userCityTextView.visibility = View.VISIBLE
            bindingHolder.binding.userCityTextView.text = info.cityName
        }

        // The id label reads `星河号：` followed by the numeric account id, or is empty when signed
        // out.
        bindingHolder.binding.userNameTextView.text = accountData?.name ?: ""
        bindingHolder.binding.userIdTextView.text =
            accountData?.let { "星河号：%d".format(it.id) } ?: ""

        if (accountData?.grade != null) {
            bindingHolder.binding.levelTextView.text = "Lv." + accountData.grade
            bindingHolder.binding.levelTextView.visibility = View.VISIBLE
        } else {
            bindingHolder.binding.levelTextView.visibility = View.GONE
        }

        val levelWidth = if (accountData?.grade != null) DisplayUtils.dpToPx(
            requireContext(),
            55f
        ) else 0
        // The name's maximum width leaves room for the level label, three 16 dp gaps and 85 dp for
        // the button. For example, at 3x density with a grade: 165 + 144 + 255 = 564 px, so a 1080
        // px screen allows 516 px for the name.
        val requestWidth = levelWidth +
                DisplayUtils.dpToPx(requireContext(), 16f) * 3 +
                DisplayUtils.dpToPx(requireContext(), 85f)
        bindingHolder.binding.userNameTextView.maxWidth = DisplayUtils.getScreenSize(requireActivity()).width - requestWidth

        // With no account, the sex comparison falls back to the Unknown index, so neither male nor
        // female matches and the sex row is hidden.
        if (accountData?.sex ?: Sex.Unknown.index == Sex.Male) {
            bindingHolder.binding.userSexDivider.visibility = View.VISIBLE
            bindingHolder.binding.userSexTextView.visibility = View.VISIBLE
            bindingHolder.binding.userSexTextView.text = "男"
        } else if (accountData?.sex ?: Sex.Unknown.index == Sex.Female) {
            bindingHolder.binding.userSexDivider.visibility = View.VISIBLE
            bindingHolder.binding.userSexTextView.visibility = View.VISIBLE
            bindingHolder.binding.userSexTextView.text = "女"
        } else {
            bindingHolder.binding.userSexDivider.visibility = View.GONE
            bindingHolder.binding.userSexTextView.visibility = View.GONE
        }

        if (cpData != null) {
            bindingHolder.binding.cpContentContainerView.visibility = View.VISIBLE

            // The male partner is always passed as the first user, so he takes the first avatar
            // slot whichever of the two started the couple.
            if (cpData.initiator.sex == Sex.Male) {
                this.bindCpUsers(cpData.initiator, cpData.receiver, cpData.scheme)
            } else {
                this.bindCpUsers(cpData.receiver, cpData.initiator, cpData.scheme)
            }

            getRequestManager().load(presenter.cpGradeBadgeRes(cpData))
                .into(bindingHolder.binding.cpLevelImageView)
        } else {
            bindingHolder.binding.cpContentContainerView.visibility = View.GONE
        }

        // The signed-out state clears the counts and shows the default icon. The personal-center
        // button is made invisible rather than gone, so the space it takes in the header layout is
        // kept.
        if (accountData == null) {
            bindingHolder.binding.userSexDivider.visibility = View.GONE
            bindingHolder.binding.userSexTextView.visibility = View.GONE
            bindingHolder.binding.userCityDivider.visibility = View.GONE
            bindingHolder.binding.userCityTextView.visibility = View.GONE

            getRequestManager().load(tv.solrozo.components.R.drawable.components_default_icon)
                .into(bindingHolder.binding.userIconImageView)
            bindingHolder.binding.fansCountTextView.text = ""
            bindingHolder.binding.holdCountTextView.text = ""
            bindingHolder.binding.visitorCountTextView.text = ""

            bindingHolder.binding.personalCenterButton.visibility = View.INVISIBLE
        } else {
            bindingHolder.binding.userSexDivider.visibility = View.VISIBLE
            bindingHolder.binding.userSexTextView.visibility = View.VISIBLE
            bindingHolder.binding.userCityDivider.visibility = View.VISIBLE
            bindingHolder.binding.userCityTextView.visibility = View.VISIBLE

            // The placeholder appears until the avatar image has loaded.
            getRequestManager().load(accountData.icon)
                .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
                .into(bindingHolder.binding.userIconImageView)
            bindingHolder.binding.fansCountTextView.text = formatCount(accountData.fans)
            bindingHolder.binding.holdCountTextView.text = formatCount(accountData.follow)
            bindingHolder.binding.visitorCountTextView.text = formatCount(accountData.visit)
            bindingHolder.binding.likeCountTextView.text = formatCount(accountData.like)

            bindingHolder.binding.personalCenterButton.visibility = View.VISIBLE
        }

        // Medals are only refreshed when a list is present. A non-empty list starts on its middle
        // item; for example, 5 medals start at index 2.
        info?.medalList?.let { medalList ->
            bindingHolder.binding.honourBanner.refreshData(medalList)
            if (medalList.isNotEmpty()) {
                bindingHolder.binding.honourBanner.setCurrentItem(medalList.size / 2)
            }
        }
    }

    /**
     * Loads both avatars and their frames, and makes both avatars run the same command, decoded
     * from the Base64 `scheme`. Each call sets the click handlers again, replacing the ones from
     * the previous bind.
     */
    private fun bindCpUsers(user1: User, user2: User, scheme: String) {
        getRequestManager().load(user1.icon)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(bindingHolder.binding.cpUser1IconImageView)
        val avatarFrame1 = user1.avatarFrame
        // A partner without a frame has any running frame animation stopped, so an animation from
        // the previous bind does not keep playing.
        if (avatarFrame1 != null) {
            bindingHolder.binding.cpUser1LevelImageView.let {
                bindingHolder.loadSvga(
                    it,
                    avatarFrame1.url
                )
            }
        } else {
            bindingHolder.binding.cpUser1LevelImageView.stopAnimation()
        }

        getRequestManager().load(user2.icon)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(bindingHolder.binding.cpUser2IconImageView)
        val avatarFrame2 = user2.avatarFrame
        if (avatarFrame2 != null) {
            bindingHolder.binding.cpUser2LevelImageView.let {
                bindingHolder.loadSvga(
                    it,
                    avatarFrame2.url
                )
            }
        } else {
            bindingHolder.binding.cpUser2LevelImageView.stopAnimation()
        }

        bindingHolder.binding.cpUser1IconImageView.addPressEffect()
        bindingHolder.binding.cpUser2IconImageView.addPressEffect()

        // The scheme is decoded once per bind rather than on every tap.
        val decodedScheme = Base64.decode(scheme, Base64.DEFAULT)
        val schemeString = String(decodedScheme, StandardCharsets.UTF_8)
        val onClickListener = View.OnClickListener {
            ScreenRouter.doCommand(schemeString) { isShowLoading ->
                getViewModel().viewModelScope.launch {
                    if (isShowLoading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
        bindingHolder.binding.cpUser1IconImageView.onClick { onClickListener.onClick(it) }
        bindingHolder.binding.cpUser2IconImageView.onClick { onClickListener.onClick(it) }
    }

    /**
     * A logout clears the signed-in state, so the screen refreshes to show the signed-out header.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(logoutEvent: LogoutEvent) {
        // request data
        presenter.refreshData()
    }

    /**
     * Remembers the published work and switches to the tab that shows it
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        // The flower count is kept for `showPublishPopup`. The notification flag makes the next
        // `onViewCreated` consider asking for notification permission.
        getViewModel().pendingFlowerNumber = event.flowerNumber
        getViewModel().shouldRequestNotification = true

        // Each branch checks `isBound`, because the event can arrive while the fragment has no
        // view.
        if (event.hasRecordings) {
            // A pushed work selects its work tab. Otherwise the current tab is shown. Either
            // way the pager is moved only while a view exists.
            val workTabId = MineTabs.getWorkTabId()

            if (workTabId != null) {
                val tabIndex = MineTabs.getTabIdIndex(workTabId)
                if (tabIndex != null && bindingHolder.isBound) {
                    // `setCurrentItem` runs without animation, so the pager jumps straight to the
                    // target tab.
                    bindingHolder.binding.contentViewPager.setCurrentItem(tabIndex, false)
                }
            }
        } else {
            val tabId = MineTabs.getCurrentTabId()
            val tabIndex = MineTabs.getTabIdIndex(tabId)
            if (tabIndex != null && bindingHolder.isBound) {
                bindingHolder.binding.contentViewPager.setCurrentItem(tabIndex, false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        // Only switches aimed at this screen's main tab are applied, with the index selecting a
        // content page.
        if (event.tab == MainTab.Mine) {
            selectContentPage(event.index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabSumEvent(event: UpdateTabSumEvent) {
        // The count may arrive without a view; `MineTabs.tabCounts()` supplies it again on the
        // next view creation.
        updateTabBadge(event.position, event.count)
    }

    /**
     * Out-of-range indexes are ignored, and so is any call made while no view exists.
     */
    private fun selectContentPage(position: Int) {
        if (position < 0 || position >= MineTabs.tabs.size) {
            return
        }

        bindingHolder.bindingOrNull?.contentViewPager?.setCurrentItem(position, false)
    }

    /**
     * Sets the tab label to its title, followed by the count when the count is positive, with the
     * count part drawn at 16 dp. For example, count 12 gives the title plus " 12", and the span
     * covers those 3 characters; a count of 0 leaves the title alone with an empty span.
     */
    private fun updateTabBadge(position: Int, count: Int) {
        val binding = bindingHolder.bindingOrNull ?: return
        val tab = binding.mineTabbar.tabs.getOrNull(position) ?: return
        val tabItem = MineTabs.tabs.getOrNull(position) ?: return

        val suffix = if (count <= 0) "" else " $count"

        val spannable = SpannableString(tabItem.title + suffix)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            resources.displayMetrics
        )
        val absoluteSize = AbsoluteSizeSpan(16, true) // DP为单位
        spannable.setSpan(
            absoluteSize,
            spannable.length - suffix.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tab.text = spannable
    }

    /**
     * Becoming visible again refreshes the data, because while hidden the screen keeps a stale
     * view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // request data
            presenter.refreshData()
            // A screen under another keeps its view, so a publish made meanwhile shows on return.
            showPublishPopup()
        }
    }

    private fun showPublishPopup() {
        // The publish dialog is delayed 1.2s after view creation. The binding and the pending flower
        // number are re-checked afterwards, because the view may be gone or the number consumed in
        // that time. Clearing it afterwards makes the dialog show only once per publish.
        if (getViewModel().pendingFlowerNumber > 0) {
            // The delayed popup runs on `viewModelScope`, so it is not cancelled when the view is
            // destroyed. That is why the binding is checked again after the wait.
            getViewModel().viewModelScope.launch {
                delay(1200)

                if (bindingHolder.isBound && getViewModel().pendingFlowerNumber > 0) {
                    FlowerPopupDialog(this@MineFragment, getViewModel().pendingFlowerNumber).show()

                    // Resetting to 0 makes this popup consume the count, so another call within
                    // the 1.2 s window does not show it a second time.
                    getViewModel().pendingFlowerNumber = 0
                }
            }
        }
    }

    /**
     * Refreshes on each resume and restarts the carousel only when more than one banner is loaded
     * and a view exists.
     */
    override fun onResume() {
        super.onResume()

        // request data
        presenter.refreshData()

        if ((getViewModel().banners.value?.size ?: 0) > 1 && bindingHolder.isBound) {
            bindingHolder.binding.bannerLoopViewPager.startLoop()
        }
    }

    /**
     * The carousel stops while the screen is paused and is restarted in `onResume`.
     */
    override fun onPause() {
        super.onPause()

        if (bindingHolder.isBound) {
            bindingHolder.binding.bannerLoopViewPager.stopLoop()
        }
    }

    /**
     * Opens the garden scene for the signed-in account, which is both the viewed user and the
     * owner. It does nothing when no one is signed in.
     */
    private fun openGarden() {
        val account = AccountManager.currentAccount() ?: return
        val gardenScheme = buildGardenScheme(
            defaultGardenUserId = account.id,
            ownerUserId = account.id
        )

        // The garden is opened through the router's async action with an empty completion
        // callback, so the outcome is not observed here.
        ScreenRouter.doAsyncAction("/unity/open", gardenScheme, false, true, true) { }
    }

    /**
     * Produces JSON of the form `{"scene":"Garden","gardenInfo":{"user_id":A,"owner_user_id":B}}`.
     * For example, account 42 gives 42 for both A and B.
     */
    private fun buildGardenScheme(defaultGardenUserId: Int, ownerUserId: Int): String {
        return buildJsonObject {
            put("scene", "Garden")
            put("gardenInfo", buildJsonObject {
                put("user_id", defaultGardenUserId)
                put("owner_user_id", ownerUserId)
            })
        }.toJsonString()
    }
}


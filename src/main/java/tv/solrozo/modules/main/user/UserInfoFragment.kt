/*
 * Shows a user's profile page: a header with avatar, counters, grade icons, family, CP pair,
 * follow button and banners above a tabbed ViewPager2, all inside a NestedScrollView. onCreate
 * builds the pager adapter, and onCreateContentView attaches it, wires the click handlers, sizes
 * the views once on the first usable global layout, and observes the view model's profile, follow
 * and banner LiveData. A cached profile is bound right away; otherwise the presenter is asked to
 * load user info. The scroll position is saved in onDestroyView and put back through
 * ScrollRestoreListener. Banner auto-play is stopped in onPause and restarted in onResume.
 */
package tv.solrozo.modules.main.user

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import java.nio.charset.StandardCharsets
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.toJsonString
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.user.AvatarFrameDisplayType
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.Banner
import tv.solrozo.modules.main.components.BannerAdapter
import tv.solrozo.modules.main.components.BannerButton
import tv.solrozo.modules.main.databinding.MainUserInfoFragmentBinding
import tv.solrozo.modules.main.setting.FloatSettingItem
import tv.solrozo.base.R as BaseR
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.modules.main.tabs.UserTabs
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.components.utils.loadSvga
import tv.solrozo.libraries.utils.setRoundedCorners

class UserInfoFragment : BaseScreenFragment<UserInfoArguments, UserInfoViewModel, UserInfoPresenter>() {
    /**
     * Holds the binding of the current view only. Callbacks that can arrive after the view is gone
     * (global layout, blacklist lookup, permission result, onPause, onResume) check isBound before
     * touching views.
     */
    private val bindingHolder = ViewBindingHolder<MainUserInfoFragmentBinding>(this)
    /**
     * Assigned in onCreate and attached to the pager in onCreateContentView. Reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfoViewPagerAdapter: UserInfoPagerAdapter
    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Becomes true only when a cached profile is bound below. If it stays false, the presenter
        // is asked to fetch user info at the end.
        var loaded = false
        bindingHolder.set(MainUserInfoFragmentBinding.inflate(inflater, container, false))
        ViewUtils.clipCircle(bindingHolder.binding.userIconImageView)
        // Fades the title bar in over the first 60dp of scrolling: alpha is scrollY / 60dp,
        // clamped to [0, 1]. For example, if 60dp is 180px, scrollY 90 gives 0.5 and scrollY 400
        // gives 1.
        bindingHolder.binding.contentScrollView.setOnScrollChangeListener { v: NestedScrollView,
                                                                                     scrollX: Int,
                                                                                     scrollY: Int,
                                                                                     oldScrollX: Int,
                                                                                     oldScrollY: Int ->
            val fadeDistance = DisplayUtils.dpToPx(requireContext(), 60f)
            bindingHolder.binding.titleBar.setAlpha(
                max(
                    min(
                        v.scrollY.toFloat() / fadeDistance.toFloat(),
                        1f
                    ), 0f
                )
            )
        }
        bindingHolder.binding.contentViewPager.setAdapter(userInfoViewPagerAdapter)
        // The offscreen limit equals the tab count, so ViewPager2 keeps every tab page attached
        // once it has been created instead of recreating pages when switching.
        bindingHolder.binding.contentViewPager.setOffscreenPageLimit(
            UserTabs.tabs.size
        )

        bindingHolder.binding.contentViewPager.setUserInputEnabled(true)
        // The pager's own state is excluded from the view hierarchy's saved state, so its current
        // page is not carried over by that mechanism.
        bindingHolder.binding.contentViewPager.setSaveEnabled(false)
        bindingHolder.binding.contentViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the tab bar indicator by the fractional page position. Halfway between
                // page 1 and page 2 gives 1.5.
                bindingHolder.binding.userInfoTabbar.setTabIndex(position + positionOffset)
            }
        })
        // These handlers cover the initial tabs. bindUserInfo replaces the tabs through updateTabs
        // and attaches new handlers.
        bindingHolder.binding.userInfoTabbar.tabs.forEachIndexed { index: Int, tab: Button ->
            tab.setOnClickListener {
                onTabClick(this, index, it)
            }
        }
        bindingHolder.binding.medalTextView.setOnClickListener {
            onHonorClick(this, it)
        }
        bindingHolder.binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The layout pass can fire after the view was destroyed; there is then no binding
                // to measure.
                if (!bindingHolder.isBound) return
                val containerHeight = bindingHolder.binding.containerView.height
                val statusBarHeight = DisplayUtils.getStatusBarHeight(requireContext())
                // The height taken at the top by the title bar plus the status bar; it is
                // subtracted from the pager height below.
                val titleBarMarginTop = bindingHolder.binding.titleBar.height + statusBarHeight
                // A zero height means the container is not measured yet. The listener stays
                // registered and retries on the next layout pass.
                if (containerHeight > 0) {
                    val statusBarBgLayoutParams = bindingHolder.binding.statusBarBg.layoutParams
                    statusBarBgLayoutParams.height = statusBarHeight
                    bindingHolder.binding.statusBarBg.setLayoutParams(statusBarBgLayoutParams)
                    // Removed before any layout params change, because each setLayoutParams
                    // requests another layout that would otherwise re-enter this sizing.
                    bindingHolder.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val offset = DisplayUtils.dpToPx(requireContext(), 100f)
                    val contentScrollViewLayoutParams = bindingHolder.binding.contentScrollView.layoutParams
                    // The scroll view is made 100dp taller than the container, and the container
                    // is scrolled down by the same offset. For example, a 2000px container with
                    // 100dp = 300px gives a 2300px scroll view and a container scrolled to y =
                    // 300.
                    contentScrollViewLayoutParams.height = containerHeight + offset
                    bindingHolder.binding.contentScrollView.setLayoutParams(contentScrollViewLayoutParams)
                    bindingHolder.binding.containerView.scrollTo(0, offset)
                    // The pager fills the container minus the top bars and 85dp. For example,
                    // container 2000px, title bar 150px, status bar 75px and 85dp = 255px give
                    // 1520px.
                    val contentViewHeight = containerHeight - titleBarMarginTop - DisplayUtils.dpToPx(
                        requireContext(),
                        85f
                    )
                    val contentViewPagerLayoutParams = bindingHolder.binding.contentViewPager.layoutParams
                    contentViewPagerLayoutParams.height = contentViewHeight
                    bindingHolder.binding.contentViewPager.setLayoutParams(contentViewPagerLayoutParams)
                    // Attached only after the sizes above are set, so the saved scroll offset is
                    // applied on the layout that uses the final heights.
                    bindingHolder.binding.contentScrollView.addOnLayoutChangeListener(ScrollRestoreListener(this@UserInfoFragment))
                }
            }
        })
        // The name and image passed in the arguments are shown at once, before any profile
        // arrives; bindUserInfo overwrites them later.
        getViewModel().arguments.userName?.let {
            bindingHolder.binding.userNameTextView.text = it
        }
        getViewModel().arguments.userImage?.let {
            getRequestManager().load(it).into(bindingHolder.binding.userIconImageView)
        }
        bindingHolder.binding.toKaraokeButton.setOnClickListener {
            onKaraokeClick(this, it)
        }
        bindingHolder.binding.userIdTextView.text = String.format("悦声号：%d", getViewModel().arguments.userId)
        // Disabled until updateFollowButton enables it. That method returns early on the signed-in
        // user's own page, so the button stays disabled there.
        bindingHolder.binding.userFollowContainer.isEnabled = false
        bindingHolder.binding.userFollowContainer.setOnClickListener {
            onFollowClick(this, it)
        }
        bindingHolder.binding.backContainer.setOnClickListener {
            onBackClick(this, it)
        }
        bindingHolder.binding.titleBackButton.setOnClickListener {
            onCloseClick(this, it)
        }
        // Applies a follow state already held by the view model, such as after the view is
        // recreated.
        getViewModel().followLiveData.value?.let {
            updateFollowButton(it)
        }
        bindingHolder.binding.messageContainer.setOnClickListener {
            onMessageClick(this, it)
        }
        bindingHolder.binding.titleMoreButton.setOnClickListener {
            onMoreClick(this, it)
        }
        bindingHolder.binding.moreContainer.setOnClickListener {
            onMoreIconClick(this, it)
        }
        bindingHolder.binding.familyContainer.onClick {
            onFamilyClick(this, it)
        }
        bindingHolder.binding.coverImageView.onClick {
            onCoverClick(this, it)
        }

        // For a blocked viewer the profile is not bound. The block overlay is shown, and the tab
        // bar is made INVISIBLE, keeping its space, rather than GONE.
        if (presenter.isUserBlocked()) {
            showToast("你已被对方拉黑，禁止访问对方主页")
            bindingHolder.binding.blackContainer.setVisibility(View.VISIBLE)
            bindingHolder.binding.userInfoTabbar.setVisibility(View.INVISIBLE)
        } else {
            bindingHolder.binding.blackContainer.setVisibility(View.GONE)
            bindingHolder.binding.userInfoTabbar.setVisibility(View.VISIBLE)
            getViewModel().profileLiveData.value?.let {
                bindUserInfo(it)
            }
        }
        // Each profile emission binds the profile unless the viewer is blocked, and then always
        // asks for banners. Banner heights in refreshBanners depend on the profile's family name.
        // The !! throws if a null value is posted.
        getViewModel().profileLiveData.observe(viewLifecycleOwner) {
            if (!presenter.isUserBlocked()) {
                bindUserInfo(it!!)
            }
            presenter.requestBannerData()
        }
        getViewModel().followLiveData.observe(viewLifecycleOwner) {
            updateFollowButton(it!!)
        }
        getViewModel().bannersLiveData.observe(viewLifecycleOwner) {
            refreshBanners(it!!)
        }
        // When the view model already has a profile, such as after the view is recreated, banners
        // are requested right away and no new user info fetch is made.
        val cachedProfile = getViewModel().profileLiveData.value
        if (cachedProfile != null) {
            if (!presenter.isUserBlocked()) {
                bindUserInfo(cachedProfile)
            }
            presenter.requestBannerData()
            loaded = true
        }
        if (!loaded) {
            presenter.requestUserInfoData()
        }
        return bindingHolder.binding.root
    }

    /**
     * Styles the follow button for each FollowState and enables it. Any other state enables the
     * button but leaves its look unchanged.
     */
    private fun updateFollowButton(followState: FollowState) {
        // No follow button state for the signed-in user's own page
        if (getViewModel().profileLiveData.value?.id == AccountManager.currentAccount()?.id) {
            return
        }
        bindingHolder.binding.userFollowContainer.isEnabled = true
        when (followState) {
            FollowState.NotFollowed -> {
                bindingHolder.binding.userFollowAddIcon.visibility = View.VISIBLE
                bindingHolder.binding.userFollowTextView.text = "加关注"
                bindingHolder.binding.userFollowTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), BaseR.color.base_text_white)
                )
                bindingHolder.binding.userFollowContainer.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), BaseR.color.base_text_red)
                )
            }

            FollowState.Followed -> {
                bindingHolder.binding.userFollowAddIcon.visibility = View.GONE
                bindingHolder.binding.userFollowTextView.text = "已关注"
                bindingHolder.binding.userFollowTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), BaseR.color.base_text_dark_gray)
                )
                bindingHolder.binding.userFollowContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
            }

            FollowState.FollowedEachOther -> {
                bindingHolder.binding.userFollowAddIcon.visibility = View.GONE
                bindingHolder.binding.userFollowTextView.text = "相互关注"
                bindingHolder.binding.userFollowTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), BaseR.color.base_text_dark_gray)
                )
                bindingHolder.binding.userFollowContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
            }

            else -> {

            }
        }
    }

    /**
     * Binds the two CP avatars, with their frames and a shared click action. Each frame is either
     * loaded as SVGA or has its animation stopped, so a frame from an earlier binding does not
     * keep playing on a user without one.
     */
    private fun bindCpUsers(user1: User, user2: User, scheme: String) {
        getRequestManager()
            .load(user1.icon)
            .placeholder(ComponentsR.drawable.components_default_icon)
            .into(bindingHolder.binding.cpUser1IconImageView)
        val avatarFrame = user1.avatarFrame
        if (avatarFrame != null) {
            bindingHolder.loadSvga(bindingHolder.binding.cpUser1LevelImageView, avatarFrame.url)
        } else {
            bindingHolder.binding.cpUser1LevelImageView.stopAnimation()
        }
        getRequestManager()
            .load(user2.icon)
            .placeholder(ComponentsR.drawable.components_default_icon)
            .into(bindingHolder.binding.cpUser2IconImageView)
        val avatarFrame2 = user2.avatarFrame
        if (avatarFrame2 != null) {
            bindingHolder.loadSvga(bindingHolder.binding.cpUser2LevelImageView, avatarFrame2.url)
        } else {
            bindingHolder.binding.cpUser2LevelImageView.stopAnimation()
        }
        ViewUtils.clipCircle(bindingHolder.binding.cpUser1IconImageView)
        ViewUtils.clipCircle(bindingHolder.binding.cpUser2IconImageView)
        // The scheme is Base64 (default flags) of a UTF-8 router command. Input that is not valid
        // Base64 throws IllegalArgumentException here, while binding, not on click.
        val decodedQuery = String(Base64.decode(scheme, 0), StandardCharsets.UTF_8)
        val onUserIconClickListener = View.OnClickListener {
            // The router reports loading on and off through this callback. It is posted through
            // viewModelScope, whose default dispatcher is the main thread, before showing or
            // hiding the loader.
            ScreenRouter.doCommand(decodedQuery) { isShowLoading ->
                getViewModel().viewModelScope.launch {
                    if (isShowLoading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
        bindingHolder.binding.cpUser1IconImageView.onClick { onUserIconClickListener.onClick(it) }
        bindingHolder.binding.cpUser2IconImageView.onClick { onUserIconClickListener.onClick(it) }
    }

    /**
     * Sizes the header and cover for the current banners, builds the banner pager and its dot
     * indicators, and starts the auto loop when there is more than one banner.
     */
    private fun refreshBanners(bannerData: List<Banner>) {
        val reviewSpace: Int
        if (ConfigManager.baseConfig.is_review_mode) {
            bindingHolder.binding.myLevelContainer.visibility = View.GONE
            reviewSpace = 0
        } else {
            bindingHolder.binding.myLevelContainer.visibility = View.VISIBLE
            reviewSpace = DisplayUtils.dpToPx(BaseApplication.instance, 20f)
        }
        val familyName: CharSequence = getViewModel().profileLiveData.value?.familyName ?: ""
        // Checks the same condition bindUserInfo uses to show the family row, so the extra 29dp
        // only appears when that row is visible.
        val familySpace = if (familyName.length > 0) {
            DisplayUtils.dpToPx(BaseApplication.instance, 29f)
        } else {
            0
        }
        // Header and background heights start from fixed bases. They grow by 20dp when the
        // level row (hidden in review mode, as on the mine page) shows and by 29dp when a family row shows, matching what bindUserInfo
        // makes visible.
        var headerHeight = DisplayUtils.dpToPx(BaseApplication.instance, 261f) + reviewSpace + familySpace
        // Example at 3px per dp, with review mode off and a family row shown: the header is 783 +
        // 60 + 87 = 930px and the cover is 1845 + 60 + 87 = 1992px before banners.
        var backgroundHeight = DisplayUtils.dpToPx(BaseApplication.instance, 615f) + reviewSpace + familySpace
        // Stops any running loop before the adapter is replaced, so the old loop does not page
        // through the new data.
        bindingHolder.binding.bannerLoopViewPager.stopLoop()
        if (bannerData.isNotEmpty()) {
            val bannerWidth = DisplayUtils.getScreenSize(requireActivity()).width -
                DisplayUtils.dpToPx(BaseApplication.instance, 16f) * 2
            // Banners keep a 343:83 aspect ratio across the screen minus 16dp on each side. On a
            // 1080px screen at 3px per dp, the width is 984, the height is 984 * 83 / 343 = 238
            // and the item size is 984 * 110 / 343 = 315, using integer division.
            val bannerHeight = bannerWidth * 83 / 343
            val bannerItemSize = bannerWidth * 110 / 343
            // The header and cover each grow by a 20dp gap plus the banner height, which is 60 +
            // 238 = 298px in the example above.
            headerHeight += DisplayUtils.dpToPx(BaseApplication.instance, 20f) + bannerHeight
            backgroundHeight += DisplayUtils.dpToPx(BaseApplication.instance, 20f) + bannerHeight
            val bannerLayoutParams = bindingHolder.binding.bannerLoopViewPager.layoutParams
            bannerLayoutParams.height = bannerHeight
            bindingHolder.binding.bannerLoopViewPager.setLayoutParams(bannerLayoutParams)
            bindingHolder.binding.bannerLoopViewPager.viewPager2.setOffscreenPageLimit(1)
            bindingHolder.binding.bannerLoopViewPager.setAutoPlayEnabled(bannerData.size > 1)
            bindingHolder.binding.bannerLoopViewPager.viewPager2.setAdapter(
                BannerAdapter(this, bannerItemSize, bannerData) { button: BannerButton ->
                    val decodedQuery = String(Base64.decode(button.scheme, 0), StandardCharsets.UTF_8)
                    ScreenRouter.doCommand(decodedQuery) { isShowLoading ->
                        getViewModel().viewModelScope.launch {
                            if (isShowLoading) {
                                showLoading()
                            } else {
                                hideLoading()
                            }
                        }
                    }
                }
            )
            // Old dots are removed first, so repeated refreshes never add to an existing row.
            // Exactly one 10x4dp dot is then added per banner when there are two or more.
            bindingHolder.binding.indicatorContainer.removeAllViews()
            if (bannerData.size > 1) {
                bindingHolder.binding.indicatorContainer.visibility = View.VISIBLE
                for (i in 0 until bannerData.size) {
                    val indicator = Container(requireContext())
                    setRoundedCorners(indicator, DisplayUtils.dpToPx(BaseApplication.instance, 2f))
                    val params = LinearLayout.LayoutParams(
                        DisplayUtils.dpToPx(BaseApplication.instance, 10f),
                        DisplayUtils.dpToPx(BaseApplication.instance, 4f)
                    )
                    params.marginStart = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                    params.marginEnd = DisplayUtils.dpToPx(BaseApplication.instance, 2f)
                    bindingHolder.binding.indicatorContainer.addView(indicator, params)
                }
            } else {
                bindingHolder.binding.indicatorContainer.visibility = View.GONE
            }
            bindingHolder.binding.bannerLoopViewPager.viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    try {
                        // Stores the raw position so the next refresh or a recreated view can
                        // return to the same page.
                        getViewModel().bannerPosition = position
                        // The looping pager's position can exceed the banner count, so the modulo
                        // maps it to a dot. Position 7 with 3 banners selects dot 1, which becomes
                        // nearly opaque white while the others stay mostly transparent.
                        val selectedIndex = position % bannerData.size
                        val childCount = bindingHolder.binding.indicatorContainer.childCount
                        for (i in 0 until childCount) {
                            bindingHolder.binding.indicatorContainer.getChildAt(i).setBackgroundColor(
                                if (i == selectedIndex) Color.parseColor("#E5FFFFFF") else Color.parseColor("#33FFFFFF")
                            )
                        }
                    } catch (e: Throwable) {
                    }
                }
            })
            // Jumps without animation to the stored page, which is 0 unless a previous page was
            // recorded.
            bindingHolder.binding.bannerLoopViewPager.viewPager2.setCurrentItem(getViewModel().bannerPosition, false)
            if (bannerData.size > 1) {
                bindingHolder.binding.bannerLoopViewPager.startLoop()
            }
        } else {
            // With no banners only the inner pager is hidden. The header and cover keep the base
            // heights computed above.
            bindingHolder.binding.bannerLoopViewPager.viewPager2.visibility = View.GONE
        }
        val headerLayoutParams = bindingHolder.binding.headerView.layoutParams
        headerLayoutParams.height = headerHeight
        bindingHolder.binding.headerView.setLayoutParams(headerLayoutParams)
        val backgroundLayoutParams = bindingHolder.binding.coverImageView.layoutParams
        backgroundLayoutParams.height = backgroundHeight
        bindingHolder.binding.coverImageView.setLayoutParams(backgroundLayoutParams)
    }

    /**
     * Guests are sent to phone verification with an empty callback and get no menu. For signed-in
     * users the menu is built only after the presenter reports whether this user is already
     * blacklisted.
     */
    fun showMorePopupWindow() {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone {

            }
            return
        }
        presenter.isInMyBlackList { isBlackListed ->
            if (!bindingHolder.isBound) {
                return@isInMyBlackList
            }
            val morePopupWindow = ActionPopupWindow(this)
            morePopupWindow.addItem(
                PopupMenuItem(
                    title = if (isBlackListed) "取消拉黑" else "拉黑",
                    action = { _, _ ->
                        morePopupWindow.dismiss()
                        presenter.addToOrDeleteFromMyBlackList(isBlackListed)
                    }
                )
            )
            morePopupWindow.addItem(PopupMenuItem(title = "举报", action = { _, _ ->
                morePopupWindow.dismiss()
                showReportPopup()
            }))
            morePopupWindow.addDivider(DisplayUtils.dpToPx(requireContext(), 10f), Color.parseColor("#F5F5F5"))
            morePopupWindow.addItem(PopupMenuItem("取消", action = { _, _ ->
                morePopupWindow.dismiss()
            }))
            morePopupWindow.show()
        }
    }

    fun showReportPopup() {
        // If the popup has no okButton, no report handler is attached. Otherwise the button
        // dismisses the popup and reports its selectedType for the viewed user.
        val reportPopupView = ReportPopup(this)
        reportPopupView.okButton?.setOnClickListener {
            onReportClick(reportPopupView, this, it)
        }
        reportPopupView.show()
    }

    /**
     * The status bar height is applied by hand to statusBarBg during the first global layout.
     */
    override fun isInsetsHandled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reused by every view created afterwards.
        // onDestroyView detaches it, and the next onCreateContentView attaches it again.
        userInfoViewPagerAdapter = UserInfoPagerAdapter(this, getViewModel().arguments.userId)
    }

    override fun isCacheable(): Boolean = false

    override fun onDestroyView() {
        // Detaches the adapter so the destroyed view's pager no longer holds the adapter that the
        // next view will attach.
        bindingHolder.binding.contentViewPager.setAdapter(null)
        // The scroll position is stored in savedScrollY while the binding is still usable.
        // ScrollRestoreListener reads it back after the next view's first layout.
        getViewModel().savedScrollY = bindingHolder.binding.contentScrollView.getScrollY()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The view may already be gone when the fragment pauses, so the loop is stopped only while
        // a binding exists.
        if (bindingHolder.isBound) {
            bindingHolder.binding.bannerLoopViewPager.stopLoop()
        }
    }

    override fun onResume() {
        super.onResume()
        val banners = getViewModel().bannersLiveData.value
        // Restarts auto-play only for two or more banners, the same rule refreshBanners uses when
        // it starts the loop.
        if ((banners?.size ?: 0) > 1 && bindingHolder.isBound) {
            bindingHolder.binding.bannerLoopViewPager.startLoop()
        }
    }

    /**
     * Asks for RECORD_AUDIO and calls onGranted with null only when it is granted. NotRequest
     * shows PermissionUtils' explanation dialog, and any other result shows a toast.
     */
    fun requestRecordPermission(onGranted: (String?) -> Unit) {
        val screenActivity = requireScreenActivity()
        val permissionList =
            listOf(Permission("android.permission.RECORD_AUDIO", BaseApplication.instance))
        screenActivity.requestPermissions(permissionList, false) {
            var context = context
            // The result can arrive after the fragment was detached or its view destroyed; it is
            // then ignored and onGranted is never called.
            if (context == null || !bindingHolder.isBound) {
                return@requestPermissions
            }
            when (it) {
                PermissionState.Granted -> {
                    onGranted(null)
                }

                PermissionState.NotRequest -> {
                    PermissionUtils.showStorageExplainDlg(this)
                }

                else -> {
                    showToast("需要开启录音权限才能进入歌房K歌!")
                }
            }
        }
    }

    /**
     * Builds the scene payload for the cover click. For example, (12, 34) gives
     * {"scene":"Garden","gardenInfo":{"user_id":12,"owner_user_id":34}} as kotlinx JSON, keeping
     * the keys in insertion order.
     */
    fun getUnityJson(userId: Int, ownerUserId: Int): String {
        return JsonObject(
            mapOf(
                "scene" to JsonPrimitive("Garden"),
                "gardenInfo" to JsonObject(
                    mapOf(
                        "user_id" to JsonPrimitive(userId),
                        "owner_user_id" to JsonPrimitive(ownerUserId)
                    )
                )
            )
        ).toJsonString()
    }

    /**
     * Fills the header from a profile and refreshes the tabs and pager pages for its showScene.
     * Both observed profiles and cached ones come through here.
     */
    fun bindUserInfo(userInfo: UserInfo) {
        bindingHolder.binding.userNameTextView.text = userInfo.name
        getRequestManager()
            .load(userInfo.icon)
            .into(bindingHolder.binding.userIconImageView)
        // The counters are assigned as text unchanged, with no number formatting.
        bindingHolder.binding.fansCountTextView.text = userInfo.fansCount
        bindingHolder.binding.holdCountTextView.text = userInfo.followCount
        bindingHolder.binding.visitorCountTextView.text = userInfo.visitorCount
        bindingHolder.binding.likeCountTextView.text = userInfo.likeCount
        getRequestManager()
            .load(presenter.singerGradeIconRes(userInfo))
            .into(bindingHolder.binding.singerImageView)
        getRequestManager()
            .load(presenter.ownerGradeIconRes(userInfo))
            .into(bindingHolder.binding.roomImageView)
        getRequestManager()
            .load(presenter.richGradeIconRes(userInfo))
            .into(bindingHolder.binding.richImageView)

        if (!userInfo.honorUrl.isNullOrBlank()) {
            bindingHolder.binding.imageHonor.setVisibility(View.VISIBLE)
            getRequestManager()
                .load(userInfo.honorUrl)
                .into(bindingHolder.binding.imageHonor)
        } else {
            bindingHolder.binding.imageHonor.setVisibility(View.GONE)
        }

        // A createRoomStatus of exactly 1 shows the family owner icon; any other value hides it.
        if (userInfo.createRoomStatus == 1) {
            bindingHolder.binding.familyOwnerImageView.setVisibility(View.VISIBLE)
        } else {
            bindingHolder.binding.familyOwnerImageView.setVisibility(View.GONE)
        }
        if (userInfo.familyName.length > 0) {
            bindingHolder.binding.familyContainer.setVisibility(View.VISIBLE)
            bindingHolder.binding.familyNameTextView.text = userInfo.familyName
            bindingHolder.binding.familyAdminContainer.setVisibility(if ((userInfo.familyRole == 0)) android.view.View.VISIBLE else View.GONE)
            // Role 0 and role 3 each show the admin badge with their own label. Every other role
            // hides the badge, whatever was set on the line above.
            if (userInfo.familyRole == 0) {
                bindingHolder.binding.familyAdminContainer.setVisibility(View.VISIBLE)
                bindingHolder.binding.tvFamilyRole.text = "族长"
            } else if (userInfo.familyRole == 3) {
                bindingHolder.binding.familyAdminContainer.setVisibility(View.VISIBLE)
                bindingHolder.binding.tvFamilyRole.text = "副族长"
            } else {
                bindingHolder.binding.familyAdminContainer.setVisibility(View.GONE)
            }
        } else {
            bindingHolder.binding.familyContainer.setVisibility(View.GONE)
        }
        // SVIP takes precedence over VIP. A user who is neither gets the gray label, so the id
        // always carries one label.
        val drawable = if (userInfo.isSvip) {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.main_front_icon_svip,
                null
            )
        } else if (userInfo.isVip) {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.main_mine_vip_label_icon,
                null
            )
        } else {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.main_mine_gray_vip_label_icon,
                null
            )
        }
        bindingHolder.binding.userIdTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        when (userInfo.sex) {
            Sex.Male -> {
                bindingHolder.binding.userSexDivider.visibility = View.VISIBLE
                bindingHolder.binding.userSexTextView.visibility = View.VISIBLE
                bindingHolder.binding.userSexTextView.text = "男"
            }

            Sex.Female -> {
                bindingHolder.binding.userSexDivider.visibility = View.VISIBLE
                bindingHolder.binding.userSexTextView.visibility = View.VISIBLE
                bindingHolder.binding.userSexTextView.text = "女"
            }

            // Unknown hides the sex text and its divider. Any other value leaves the previous
            // visibility and text as they were.
            Sex.Unknown -> {
                bindingHolder.binding.userSexDivider.visibility = View.GONE
                bindingHolder.binding.userSexTextView.visibility = View.GONE
            }

            else -> {

            }
        }

        if (userInfo.cityName.length > 0) {
            bindingHolder.binding.userCityDivider.visibility = View.VISIBLE
            bindingHolder.binding.userCityTextView.visibility = View.VISIBLE
            bindingHolder.binding.userCityTextView.text = userInfo.cityName
        } else {
            bindingHolder.binding.userCityDivider.visibility = View.GONE
            bindingHolder.binding.userCityTextView.visibility = View.GONE
        }

        val avatarFrame = userInfo.avatarFrame
        if (avatarFrame != null) {
            bindingHolder.binding.userLevelImageView.visibility = View.VISIBLE
            val avatarFrameUrl = avatarFrame.avatarFrameUrl
            when (avatarFrame.displayType) {
                AvatarFrameDisplayType.Image -> {
                    // A static frame stops any SVGA animation left from an earlier binding before
                    // the image is loaded into the same view.
                    bindingHolder.binding.userLevelImageView.stopAnimation()
                    getRequestManager()
                        .load(avatarFrameUrl)
                        .centerCrop()
                        .into(bindingHolder.binding.userLevelImageView)
                }

                AvatarFrameDisplayType.Svga -> {
                    bindingHolder.loadSvga(bindingHolder.binding.userLevelImageView, avatarFrameUrl)
                }

                else -> {

                }
            }
            // The frame is sized to 116dp times the frame's scale. A scale of 1.2 gives 139.2dp,
            // or about 417px at 3px per dp.
            val sizeScalePx = DisplayUtils.dpToPx(BaseApplication.instance, 116 * avatarFrame.scale)
            val layoutParams: ViewGroup.LayoutParams = bindingHolder.binding.userLevelImageView.layoutParams
            layoutParams.width = sizeScalePx
            layoutParams.height = sizeScalePx
            bindingHolder.binding.userLevelImageView.setLayoutParams(layoutParams)
        } else {
            bindingHolder.binding.userLevelImageView.stopAnimation()
            bindingHolder.binding.userLevelImageView.visibility = View.GONE
        }

        val cpData = userInfo.cpData
        if (cpData != null) {
            bindingHolder.binding.cpContentContainerView.setVisibility(View.VISIBLE)
            // The male user is always bound as user 1. If the initiator is female or Unknown, the
            // receiver goes first.
            if (cpData.initiator.sex == Sex.Male) {
                bindCpUsers(cpData.initiator, cpData.receiver, cpData.scheme)
            } else {
                bindCpUsers(cpData.receiver, cpData.initiator, cpData.scheme)
            }

            getRequestManager()
                .load(presenter.cpGradeIconRes(cpData))
                .into(bindingHolder.binding.cpLevelImageView)
        } else {
            bindingHolder.binding.cpContentContainerView.setVisibility(View.GONE)
        }

        // A karaoke room shows the karaoke button and hides the banner pager. Without one, the
        // banner pager is made visible again.
        if (userInfo.karaokeData != null) {
            bindingHolder.binding.toKaraokeButton.setVisibility(View.VISIBLE)
            bindingHolder.binding.bannerLoopViewPager.setVisibility(View.GONE)
        } else {
            bindingHolder.binding.bannerLoopViewPager.setVisibility(View.VISIBLE)
        }
        bindingHolder.binding.levelTextView.setVisibility(View.VISIBLE)
        bindingHolder.binding.levelTextView.text = "Lv.${userInfo.grade}"
        // Reserves 55dp + 3 * 16dp + 90dp = 193dp beside the name. On a 1080px screen at 3px per
        // dp, the name can be at most 1080 - 579 = 501px wide.
        val offsetParams = DisplayUtils.dpToPx(
            requireContext(),
            55f
        ) + DisplayUtils.dpToPx(
            requireContext(),
            16f
        ) * 3 + DisplayUtils.dpToPx(requireContext(), 90f)
        bindingHolder.binding.userNameTextView.maxWidth =
            DisplayUtils.getScreenSize(requireActivity()).width - offsetParams
        // updateTabs can replace the tab buttons, so click handlers are attached again to the
        // current tabs.
        bindingHolder.binding.userInfoTabbar.updateTabs(userInfo.showScene)
        bindingHolder.binding.userInfoTabbar.tabs.forEachIndexed { index: Int, tab: Button ->
            tab.setOnClickListener {
                onHeaderTabClick(this, index, it)
            }
        }
        // The pager adapter is updated only if it is a UserInfoPagerAdapter. notifyDataSetChanged
        // makes the pages follow the new showScene.
        val pagerAdapter = bindingHolder.binding.contentViewPager.adapter as? UserInfoPagerAdapter
        pagerAdapter?.showScene = userInfo.showScene
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Static entry points used by the click lambdas and by ScrollRestoreListener, which reaches
     * the private binding holder and the view model through the two accessors.
     */
    companion object {
        @JvmStatic
        fun getBindingHolder(fragment: UserInfoFragment): ViewBindingHolder<MainUserInfoFragmentBinding> {
            return fragment.bindingHolder
        }

        @JvmStatic
        fun getViewModel(fragment: UserInfoFragment): UserInfoViewModel {
            return fragment.getViewModel()
        }

        @JvmStatic
        fun onReportClick(reportPopupView: ReportPopup, fragment: UserInfoFragment, view: View) {
            reportPopupView.dismiss()
            fragment.presenter.report(
                reportPopupView.selectedType,
                fragment.getViewModel().arguments.userId
            )
        }

        @JvmStatic
        fun onTabClick(fragment: UserInfoFragment, index: Int, view: View) {
            fragment.bindingHolder.binding.contentViewPager.setCurrentItem(
                index,
                true
            )
        }

        @JvmStatic
        fun onMessageClick(fragment: UserInfoFragment, view: View) {
            // Blocked viewers cannot open the message page; the tap is ignored.
            if (fragment.presenter.isUserBlocked()) {
                return
            }
            JsonObject(
                mapOf(
                    "userId" to JsonPrimitive(fragment.getViewModel().arguments.userId),
                    "from" to JsonPrimitive(1)
                )
            ).apply {
                // Opens the message page with the viewed userId and a from value of 1.
                // JsonObject.toString yields the JSON text.
                ScreenRouter.openPage("main", "user/message", this.toString())
            }
        }

        @JvmStatic
        fun onMoreClick(fragment: UserInfoFragment, view: View) {
            fragment.showMorePopupWindow()
        }

        @JvmStatic
        fun onMoreIconClick(fragment: UserInfoFragment, view: View) {
            fragment.showMorePopupWindow()
        }

        @JvmStatic
        fun onFamilyClick(fragment: UserInfoFragment, view: View) {
            // Nothing opens when there is no profile, no familyId, or a familyId of 0.
            fragment.getViewModel().profileLiveData.value?.familyId?.let {
                if (it == 0) return
                ScreenRouter.openPage(
                    "ktv",
                    "family/detail",
                    JsonObject(mapOf("familyId" to JsonPrimitive(it))).toJsonString()
                )
            }
        }

        @JvmStatic
        fun onCoverClick(fragment: UserInfoFragment, view: View) {
            if (!AccountManager.isLoggedIn()) {
                fragment.screenNavigator?.transitionGate?.verifyPhone {

                }
                return
            }
            // The current account id becomes user_id and the viewed user becomes owner_user_id in
            // the scene payload. Nothing happens when the account has no id.
            AccountManager.currentAccount()?.id?.let {
                ScreenRouter.doAsyncAction(
                    "/unity/open",
                    fragment.getUnityJson(it, fragment.getViewModel().arguments.userId),
                    false,
                    true,
                    true
                ) {

                }
            }
        }

        @JvmStatic
        fun onHeaderTabClick(fragment: UserInfoFragment, index: Int, view: View) {
            fragment.bindingHolder.binding.contentViewPager.setCurrentItem(
                index,
                true
            )
        }

        @JvmStatic
        fun onHonorClick(fragment: UserInfoFragment, view: View) {
            JsonObject(mapOf("userId" to JsonPrimitive(fragment.getViewModel().arguments.userId))).apply {
                ScreenRouter.openPage("main", "user/honor_detail", this.toString())
            }
        }

        @JvmStatic
        fun onKaraokeClick(fragment: UserInfoFragment, view: View) {
            // Acts only when the loaded profile has a karaoke room id. The room is joined only
            // after the record permission is granted.
            fragment.getViewModel().profileLiveData.value?.karaokeData?.roomId?.let { roomId ->
                fragment.requestRecordPermission {
                    fragment.presenter.joinRoom(roomId, 0)
                }
            }
        }

        @JvmStatic
        fun onFollowClick(fragment: UserInfoFragment, view: View) {
            val transitionGate = fragment.screenNavigator?.transitionGate
            // With a gate whose phone is not bound, verification comes first, and completing it
            // reloads the user info instead of following. Without a navigator or gate, the follow
            // request goes straight to the presenter.
            if (transitionGate != null && !transitionGate.isPhoneBound()) {
                transitionGate.verifyPhone {
                    fragment.presenter.requestUserInfoData()
                }
                return
            }
            fragment.presenter.followUser()
        }

        @JvmStatic
        fun onBackClick(fragment: UserInfoFragment, view: View) {
            fragment.isFullScreen()
        }

        @JvmStatic
        fun onCloseClick(fragment: UserInfoFragment, view: View) {
            fragment.isFullScreen()
        }
    }
}

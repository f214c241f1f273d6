package tv.solrozo.modules.main.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.storage.FaceSwapEvent
import app.storage.NamedValue
import app.storage.ShowKtvEvent
import app.storage.WorkPublishEvent
import tv.solrozo.libraries.utils.scaleColor
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import tv.solrozo.components.account.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.R as BaseR
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainFragmentType
import tv.solrozo.components.custom.MainTab
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.chat.ChatFragment
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.databinding.MainMainSolrozoFragmentBinding
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.front.FrontFragment
import tv.solrozo.modules.main.main.popup.GardenPopupView
import tv.solrozo.modules.main.mine.MineFragment
import tv.solrozo.modules.main.tabs.FlowTabChangeEvent
import tv.solrozo.modules.main.flow.FlowValueEvent
import tv.solrozo.components.custom.TabSwitchEvent
import tv.solrozo.modules.main.components.UnreadBadge
import tv.solrozo.libraries.utils.onClick

class MainSolrozoFragment() : NoneArgumentsScreenFragment<MainSolrozoViewModel, MainSolrozoPresenter>() {
    private val viewBindingHolder = ViewBindingHolder<MainMainSolrozoFragmentBinding>(this)
    
    private val progressHelper = ProgressSeekHandler()
    
    private val frontScreen = FragmentHolder<FrontFragment>(this,
        R.id.fragment_container,
        FrontFragment::class.java
    )
    private val flowScreen = FragmentHolder<FlowFragment>(this,
        R.id.fragment_container,
        FlowFragment::class.java
    )
    // The KTV screen class is looked up by name
    private val ktvScreen = FragmentHolder<RootScreenFragment>(this,
        R.id.fragment_container,
        Class.forName("tv.solrozo.modules.ktv.home.KTVFragment") as Class<out RootScreenFragment>
    )
    private val chatScreen = FragmentHolder<ChatFragment>(this,
        R.id.fragment_container,
        ChatFragment::class.java
    )
    private val mineScreen = FragmentHolder<MineFragment>(this,
        R.id.fragment_container,
        MineFragment::class.java
    )

    // (the decompiled isRootScreen() hook has no counterpart in BaseScreenFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        MainUtils.requestPopupInfo(getViewModel())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessWorkEvent(@Suppress("UNUSED_PARAMETER") event: FaceSwapEvent) {
        MainTabManager.selectTab(MainTab.Create)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(@Suppress("UNUSED_PARAMETER") event: WorkPublishEvent) {
        MainTabManager.selectTab(MainTab.Mine)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeEvent(@Suppress("UNUSED_PARAMETER")  event: NamedValue) {
        MainTabManager.selectTab(MainFragmentType.MainSolrozo.defaultTab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowKtvEvent(@Suppress("UNUSED_PARAMETER")  event: ShowKtvEvent) {
        MainTabManager.selectTab(MainTab.KTV)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabChangeEvent(@Suppress("UNUSED_PARAMETER") event: FlowTabChangeEvent) {
        refreshProgressForTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowVideoProgressEvent(event: FlowValueEvent) {
        val screen = ScreenRouter.screenNavigator?.topFragment()
        if (screen is MainSolrozoFragment) {
            if (!progressHelper.isDragging) {
                getViewModel().videoProgress.postValue(event.value)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(@Suppress("UNUSED_PARAMETER") event: LoginEvent) {
        MainUtils.dispatchPendingTab(getViewModel())
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        getViewModel().tabState.value = event.tab
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUnreadCountChange(event: UnreadBadge) {
        getViewModel().unreadCount.postValue(event.count)
    }

    private fun seekProgressFromTouch(event: MotionEvent) {
        val maxWidth = viewBindingHolder.binding.root.width
        val progressBarContainer = viewBindingHolder.binding.progressBarContainer
        val progressBar = viewBindingHolder.binding.progressBar
        val progressBarIndicator = viewBindingHolder.binding.progressIndicator
        progressHelper.onTouchEvent(event, maxWidth, progressBarContainer, progressBar, progressBarIndicator)
    }

    private fun setChatDotVisible(count: Int) {
        if (count == 0) {
            viewBindingHolder.binding.chatDotView.visibility = View.GONE
        } else {
            viewBindingHolder.binding.chatDotView.visibility = View.VISIBLE
        }
    }

    private fun switchTab(tab: MainTab) {
        refreshProgressForTab()
        val ft = childFragmentManager.beginTransaction()
        when (tab) {
            MainTab.Create -> {
                requireActivity().window.decorView.systemUiVisibility = getSystemUiFlags()

                viewBindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(BaseR.color.base_black))
                viewBindingHolder.binding.homeButton.titleColor = requireContext().getColor(BaseR.color.base_text_white)
                viewBindingHolder.binding.flowButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.ktvButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.chatButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.mineButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)

                ft.show(frontScreen.fragment)
                ft.hide(flowScreen.fragment)
                ft.hide(ktvScreen.fragment)
                ft.hide(chatScreen.fragment)
                ft.hide(mineScreen.fragment)
            }
            MainTab.Flow -> {
                requireActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                viewBindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(BaseR.color.base_black))
                viewBindingHolder.binding.homeButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.flowButton.titleColor = requireContext().getColor(BaseR.color.base_text_white)
                viewBindingHolder.binding.ktvButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.chatButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)
                viewBindingHolder.binding.mineButton.titleColor = requireContext().getColor(BaseR.color.base_text_white).scaleColor(0.5)

                ft.hide(frontScreen.fragment)
                ft.show(flowScreen.fragment)
                ft.hide(ktvScreen.fragment)
                ft.hide(chatScreen.fragment)
                ft.hide(mineScreen.fragment)

            }
            MainTab.KTV -> {
                requireActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                viewBindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(BaseR.color.base_white))
                viewBindingHolder.binding.homeButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.flowButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.ktvButton.titleColor = requireContext().getColor(BaseR.color.base_text_black)
                viewBindingHolder.binding.chatButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.mineButton.titleColor = 0xFFB1B7C4.toInt()

                ft.hide(frontScreen.fragment)
                ft.hide(flowScreen.fragment)
                ft.show(ktvScreen.fragment)
                ft.hide(chatScreen.fragment)
                ft.hide(mineScreen.fragment)
            }
            MainTab.Chat -> {
                requireActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                viewBindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(BaseR.color.base_white))
                viewBindingHolder.binding.homeButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.flowButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.ktvButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.chatButton.titleColor = requireContext().getColor(BaseR.color.base_text_black)
                viewBindingHolder.binding.mineButton.titleColor = 0xFFB1B7C4.toInt()

                ft.hide(frontScreen.fragment)
                ft.hide(flowScreen.fragment)
                ft.hide(ktvScreen.fragment)
                ft.show(chatScreen.fragment)
                ft.hide(mineScreen.fragment)
            }
            MainTab.Mine -> {
                requireActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                viewBindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(BaseR.color.base_white))
                viewBindingHolder.binding.homeButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.flowButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.ktvButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.chatButton.titleColor = 0xFFB1B7C4.toInt()
                viewBindingHolder.binding.mineButton.titleColor = requireContext().getColor(BaseR.color.base_text_black)

                ft.hide(frontScreen.fragment)
                ft.hide(flowScreen.fragment)
                ft.hide(ktvScreen.fragment)
                ft.hide(chatScreen.fragment)
                ft.show(mineScreen.fragment)

            }
            else -> {

            }
        }
        ft.commit()
    }

    // (the decompiled getStatusBarColor() hook has no counterpart in BaseScreenFragment)

    override fun shouldHideSystemUi(): Boolean = getViewModel().tabState.value?.useLightStatusBar?:true

    override fun isFullscreen(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBindingHolder.set(MainMainSolrozoFragmentBinding.inflate(inflater, container, false))
        fun openGardenPopup(info: PopupGardenInfo) {
            GardenPopupView(this, info).show()
        }

        fun updateProgressBar(progress: Double?) {
            val maxWidth = viewBindingHolder.binding.root.width
            val progressBarContainer = viewBindingHolder.binding.progressBarContainer
            val progressBar = viewBindingHolder.binding.progressBar
            progressHelper.updateProgress(progress, maxWidth, progressBarContainer, progressBar)
        }

        viewBindingHolder.binding.let { binding ->
            binding.mineDotView.visibility = View.GONE
            binding.chatDotView.visibility = View.GONE

            binding.homeButton.setOnClickListener {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Create)
            }
            binding.flowButton.setOnClickListener {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Flow)
            }

            binding.ktvActivityView.visibility = View.GONE

            binding.ktvButton.setOnClickListener {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.KTV)
            }
            binding.ktvContainer.setOnClickListener {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.KTV)
            }
            binding.chatButton.onClick {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Chat)
            }
            binding.chatContainer.onClick {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Chat)
            }
            binding.mineButton.setOnClickListener {
                MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Mine)
            }
            val state = getViewModel().tabState.value
            if (!AccountManager.isLoggedIn() && state?.shouldLogin == true) {
                MainTabManager.selectTab(MainFragmentType.Main.defaultTab)
            } else {
                getViewModel().tabState.value?.let {
                    switchTab(it)
                }
            }

            updateProgressBar(getViewModel().videoProgress.value)
            if (ConfigManager.baseConfig.is_review_mode) {
                binding.ktvContainer.visibility = View.GONE
            } else {
                binding.ktvContainer.visibility = View.VISIBLE
            }

            refreshProgressForTab()

            binding.progressBarContainer.setOnTouchListener { _, event ->
                seekProgressFromTouch(event)
                true
            }
        }

        getViewModel().tabState.observe(viewLifecycleOwner) {
            switchTab(it)
        }
        getViewModel().videoProgress.observe(viewLifecycleOwner) {
            updateProgressBar(it)
        }
        getViewModel().unreadCount.observe(viewLifecycleOwner) {
            setChatDotVisible(it)
        }

        getViewModel().gardenPopup.observe(viewLifecycleOwner) {
            if (it != null) {
                openGardenPopup(it)
                getViewModel().gardenPopup.postValue(null)
            }
        }
        getViewModel().unreadCount.postValue(MessageManager.data.unreadCount)

        MainUtils.dispatchPendingTabIfLoggedIn(getViewModel())
        // The decompiled check ran only without a title bar, which this screen never shows.
        checkPendingDraft()
        return viewBindingHolder.binding.root
    }

    fun checkPendingDraft() {
        if (!AccountManager.isLoggedIn()) {
            screenNavigator?.transitionGate?.verifyPhone { }
            return
        }
        val router = ScreenRouter
        val model: BaseModel = EmptyModel()
        val server = BaseApplication.instance.findModule("solrozo")
        var response: BaseModel? = null
        if (server != null) {
            val text = router.doAction(server.buildPageUrl("/check_resource"), model.toJsonString(), false, false, false)
            if (text != null) {
                try {
                    response = jsonFormat.decodeFromString(BooleanActionResult.serializer().nullable, text)
                } catch (e: Throwable) {
                }
            }
        }
        val result = response as BooleanActionResult?
        // Only look for a pending draft when the resource check succeeds
        if (result?.data?.result == true) {
            showLoading()
            MainUtils.checkPendingDraft { draft ->
                requireActivity().runOnUiThread {
                    hideLoading()
                    if (draft == null) return@runOnUiThread
                    MainUtils.showOpenDraftPopupView(this@MainSolrozoFragment, draft) { loading ->
                        getViewModel().viewModelScope.launch {
                            if (loading) {
                                showLoading()
                            } else {
                                hideLoading()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshProgressForTab() {
        val state = getViewModel().tabState.value ?: return
        val binding = viewBindingHolder.bindingOrNull ?: return

        progressHelper.updateVisibility(state, binding.progressBarContainer)
    }
}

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
import extensions.ViewUtils
import extensions.withAlpha
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import login.LoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabs.FlowTabChangeEvent
import tabs.TabSwitchEvent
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
import tv.solrozo.modules.main.components.MessageUnreadEvent
import tv.solrozo.modules.main.databinding.MainMainSolrozoFragmentBinding
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.flow.FlowVideoProgressEvent
import tv.solrozo.modules.main.front.FrontFragment
import tv.solrozo.modules.main.main.popup.GardenPopupView
import tv.solrozo.modules.main.mine.MineFragment

class MainSolrozoFragment() : NoneArgumentsScreenFragment<MainSolrozoViewModel, MainSolrozoPresenter>() {
    private val viewBindingHolder = ViewBindingHolder<MainMainSolrozoFragmentBinding>(this)
    
    private val progressHelper = MaterialCollectedEvent()
    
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

    override fun isRootScreen(): Boolean {
        return false
    }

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
        MainUtils.onResume(menageViewModel)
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
    fun onFlowVideoProgressEvent(event: FlowVideoProgressEvent) {
        val screen = ScreenRouter.currentContainer()?.currentScreen()
        if (screen is MainSolrozoFragment) {
            if (!progressHelper.isDragging()) {
                menageViewModel.tabEvent.postValue(event.progress())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(@Suppress("UNUSED_PARAMETER") event: LoginEvent) {
        MainUtils.onLogin(menageViewModel)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        menageViewModel.tabState.value = event.tab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUnreadCountChange(event: MessageUnreadEvent) {
        menageViewModel.selectedPosition.postValue(event.count())
    }

    private fun seekProgressFromTouch(event: MotionEvent) {
        val maxWidth = viewBindingHolder.get().root.width
        val progressBarContainer = viewBindingHolder.get().progressBarContainer
        val progressBar = viewBindingHolder.get().progressBar
        val progressBarIndicator = viewBindingHolder.get().progressIndicator
        progressHelper.handleTouch(event, maxWidth, progressBarContainer, progressBar, progressBarIndicator)
    }

    private fun setChatDotVisible(visible: Int) {
        if (visible == 0) {
            viewBindingHolder.get().chatDotView.visibility = View.GONE
        } else {
            viewBindingHolder.get().chatDotView.visibility = View.VISIBLE
        }
    }

    private fun switchTab(tab: MainTab) {
        refreshProgressForTab()
        val ft = childFragmentManager.beginTransaction()
        when (tab) {
            MainTab.Create -> {
                hostActivity().window.decorView.systemUiVisibility = systemUiFlags()

                viewBindingHolder.get().tabbar.setBackgroundColor(colorOf(BaseR.color.base_black))
                viewBindingHolder.get().homeButton.setTitleColor(colorOf(BaseR.color.base_text_white))
                viewBindingHolder.get().flowButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().ktvButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().chatButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().mineButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))

                ft.show(frontScreen.get())
                ft.hide(flowScreen.get())
                ft.hide(ktvScreen.get())
                ft.hide(chatScreen.get())
                ft.hide(mineScreen.get())
            }
            MainTab.Flow -> {
                hostActivity().window.decorView.systemUiVisibility = systemUiFlags()
                viewBindingHolder.get().tabbar.setBackgroundColor(colorOf(BaseR.color.base_black))
                viewBindingHolder.get().homeButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().flowButton.setTitleColor(colorOf(BaseR.color.base_text_white))
                viewBindingHolder.get().ktvButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().chatButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))
                viewBindingHolder.get().mineButton.setTitleColor( colorOf(BaseR.color.base_text_white).withAlpha(0.5f))

                ft.hide(frontScreen.get())
                ft.show(flowScreen.get())
                ft.hide(ktvScreen.get())
                ft.hide(chatScreen.get())
                ft.hide(mineScreen.get())

            }
            MainTab.KTV -> {
                hostActivity().window.decorView.systemUiVisibility = systemUiFlags()
                viewBindingHolder.get().tabbar.setBackgroundColor(colorOf(BaseR.color.base_white))
                viewBindingHolder.get().homeButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().flowButton.setTitleColor(  0xFFB1B7C4.toInt())
                viewBindingHolder.get().ktvButton.setTitleColor(colorOf(BaseR.color.base_text_black))
                viewBindingHolder.get().chatButton.setTitleColor(  0xFFB1B7C4.toInt())
                viewBindingHolder.get().mineButton.setTitleColor( 0xFFB1B7C4.toInt())

                ft.hide(frontScreen.get())
                ft.hide(flowScreen.get())
                ft.show(ktvScreen.get())
                ft.hide(chatScreen.get())
                ft.hide(mineScreen.get())
            }
            MainTab.Chat -> {
                hostActivity().window.decorView.systemUiVisibility = systemUiFlags()
                viewBindingHolder.get().tabbar.setBackgroundColor(colorOf(BaseR.color.base_white))
                viewBindingHolder.get().homeButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().flowButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().ktvButton.setTitleColor(  0xFFB1B7C4.toInt())
                viewBindingHolder.get().chatButton.setTitleColor(colorOf(BaseR.color.base_text_black))
                viewBindingHolder.get().mineButton.setTitleColor( 0xFFB1B7C4.toInt())

                ft.hide(frontScreen.get())
                ft.hide(flowScreen.get())
                ft.hide(ktvScreen.get())
                ft.show(chatScreen.get())
                ft.hide(mineScreen.get())
            }
            MainTab.Mine -> {
                hostActivity().window.decorView.systemUiVisibility = systemUiFlags()
                viewBindingHolder.get().tabbar.setBackgroundColor(colorOf(BaseR.color.base_white))
                viewBindingHolder.get().homeButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().flowButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().ktvButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().chatButton.setTitleColor( 0xFFB1B7C4.toInt())
                viewBindingHolder.get().mineButton.setTitleColor(colorOf(BaseR.color.base_text_black))

                ft.hide(frontScreen.get())
                ft.hide(flowScreen.get())
                ft.hide(ktvScreen.get())
                ft.hide(chatScreen.get())
                ft.show(mineScreen.get())

            }
            else -> {

            }
        }
        ft.commit()
    }

    override fun getStatusBarColor(): Int {
        return Color.BLACK
    }

    override fun useLightStatusBar(): Boolean {
        return menageViewModel.tabState.value?.useLightStatusBar?:true
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBindingHolder.set(MainMainSolrozoFragmentBinding.inflate(inflater, container, false))
        fun openGardenPopup(info: PopupGardenInfo) {
            GardenPopupView(this, info).show()
        }

        fun updateProgressBar(position: Double?) {
            val maxWidth = viewBindingHolder.get().root.width
            val progressBarContainer = viewBindingHolder.get().progressBarContainer
            val progressBar = viewBindingHolder.get().progressBar
            progressHelper.updateProgress(position, maxWidth, progressBarContainer, progressBar)
        }

        viewBindingHolder.get().let { binding ->
            ViewUtils.hide(binding.mineDotView)
            ViewUtils.hide(binding.chatDotView)

            binding.homeButton.setOnClickListener {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.Create)
            }
            binding.flowButton.setOnClickListener {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.Flow)
            }

            ViewUtils.hide(binding.ktvActivityView)

            binding.ktvButton.setOnClickListener {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.KTV)
            }
            binding.ktvContainer.setOnClickListener {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.KTV)
            }
            ViewUtils.setClickListener(binding.chatButton) {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.Chat)
            }
            ViewUtils.setClickListener(binding.chatContainer) {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.Chat)
            }
            binding.mineButton.setOnClickListener {
                MainUtils.navigateTab(menageViewModel, navigationHost(), MainTab.Mine)
            }
            val state = menageViewModel.tabState.value
            if (!AccountManager.isLoggedIn() && state?.shouldLogin == true) {
                MainTabManager.selectTab(MainFragmentType.Main.defaultTab)
            } else {
                menageViewModel.tabState.value?.let {
                    switchTab(it)
                }
            }

            updateProgressBar(menageViewModel.tabEvent.value)
            if (ConfigManager.config().is_review_mode()) {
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

        menageViewModel.tabState.observe(viewLifecycleOwner) {
            switchTab(it)
        }
        menageViewModel.tabEvent.observe(viewLifecycleOwner) {
            updateProgressBar(it)
        }
        menageViewModel.selectedPosition.observe(viewLifecycleOwner) {
            setChatDotVisible(it)
        }

        menageViewModel.dataState.observe(viewLifecycleOwner) {
            if (it != null) {
                openGardenPopup(it)
                menageViewModel.dataState.postValue(null)
            }
        }
        menageViewModel.selectedPosition.postValue(MessageManager.info().unreadCount)

        MainUtils.initTabs(menageViewModel)
        if (!isTitleBarVisible()){
            checkPendingDraft()
        }
        return viewBindingHolder.get().root
    }

    fun checkPendingDraft() {
        if (!MainUtils.isLoggedIn()) {
            MainUtils.navigateToLogin(this)
            return
        }
        val router = ScreenRouter
        val model: BaseModel = EmptyModel()
        val server = BaseApplication.instance.server("solrozo")
        var response: BaseModel? = null
        if (server != null) {
            val text = router.request(server.buildUrl("/check_resource"), model.toJsonString(), false, false, false)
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
            MainUtils.fetchPendingDraft { draft ->
                runOnMainThread {
                    hideLoading()
                    if (draft == null) return@runOnMainThread
                    MainUtils.handlePendingDraft(this@MainSolrozoFragment, draft) { loading ->
                        menageViewModel.viewModelScope.launch {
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
        val state = menageViewModel.tabState.value ?: return
        val binding = viewBindingHolder.getOrNull() ?: return

        progressHelper.updateForTab(state, binding.progressBarContainer)
    }
}

package tv.solrozo.modules.main.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import appevents.FaceSubmitEvent
import appevents.ShowHomeEvent
import appevents.ShowKtvEvent
import appevents.WorkPublishEvent
import accountevents.LoginEvent
import extensions.hide
import extensions.onClick
import extensions.withAlpha
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabevents.FlowTabChangeEvent
import tabevents.MainTabChangeEvent
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.custom.MainFragmentType
import tv.solrozo.components.custom.MainNavigator
import tv.solrozo.components.custom.MainTab
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.MainSettings
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.chat.ChatFragment
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.UnreadBadge
import tv.solrozo.modules.main.databinding.MainMainFragmentBinding
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.flow.FlowVideoProgressEvent
import tv.solrozo.modules.main.main.popup.GardenPopupView
import tv.solrozo.modules.main.mine.MineFragment

class MainFragment : NoneArgumentsScreenFragment<MainViewModel, MainPresenter>() {

    private val bindingHolder = ViewBindingHolder<MainMainFragmentBinding>(this)
    private val progressController = ProgressBarController()

    private val flowTab = FragmentHolder(this, R.id.fragment_container, FlowFragment::class.java)
    // The KTV module is resolved by class name at runtime
    private val ktvTab = FragmentHolder(this, R.id.fragment_container, Class.forName("tv.solrozo.modules.ktv.home.KTVFragment") as Class<out RootScreenFragment>)
    private val chatTab = FragmentHolder(this, R.id.fragment_container, ChatFragment::class.java)
    private val mineTab = FragmentHolder(this, R.id.fragment_container, MineFragment::class.java)

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMainFragmentBinding.inflate(inflater, parent, false)
        bindingHolder.set(binding)

        binding.mineDotView.hide()
        binding.chatDotView.hide()
        binding.homeButton.setOnClickListener { this.onFlowTabClick(it) }
        binding.ktvActivityView.hide()
        binding.ktvButton.setOnClickListener { this.onKtvTabClick(it) }
        binding.ktvContainer.setOnClickListener { this.onKtvEntryClick(it) }
        binding.chatButton.onClick { this.onChatButtonClick(it) }
        binding.chatContainer.onClick { this.onChatContainerClick(it) }
        binding.mineButton.setOnClickListener { this.onMineTabClick(it) }

        val settings = MainModule.settings as MainSettings
        // The guide overlay stays visible until the user has agreed once. The flag is persisted in
        // MainSettings, so it is not shown again.
        if (!settings.isAgreed) {
            binding.guideContainer.visibility = View.VISIBLE
            binding.guideCreateButton.setOnClickListener { this.onAgreeClick(it) }
        } else {
            binding.guideContainer.visibility = View.GONE
        }

        binding.createButton.setOnClickListener { this.onCreateButtonClick(it) }

        val tab = viewModel.tabLiveData.value
        // Restore the saved tab only when it can be shown now: the user is logged in, no tab is
        // stored, or the tab does not require login. Otherwise the navigator falls back to the
        // default tab, so a login-only tab is never rendered for a guest.
        if (AccountManager.isLoggedIn() || tab == null || !tab.shouldLogin) {
            val selectedTab = viewModel.tabLiveData.value
            if (selectedTab != null) {
                selectTab(selectedTab)
            }
        } else {
            MainNavigator.setTab(MainFragmentType.Main.defaultTab)
        }

        // Applies the current progress once before the observer below is attached. The bar starts
        // at the stored value instead of waiting for the next change.
        updateProgress(viewModel.tabSwitchLiveData.value)

        // Review mode hides the KTV and chat entries. The buttons inside them stay wired but
        // cannot be reached.
        if (ConfigManager.getBaseConfig().is_review_mode) {
            binding.ktvContainer.visibility = View.GONE
            binding.chatContainer.visibility = View.GONE
        } else {
            binding.ktvContainer.visibility = View.VISIBLE
            binding.chatContainer.visibility = View.VISIBLE
        }
        refreshTabStatus()
        binding.progressBarContainer.setOnTouchListener { v, event ->
            this.onProgressTouch(v, event)
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again each time the view is recreated.
        viewModel.tabLiveData.observe(viewLifecycleOwner) { selectTab(it) }
        viewModel.tabSwitchLiveData.observe(viewLifecycleOwner) { updateProgress(it) }
        viewModel.unreadCount.observe(viewLifecycleOwner) { setChatDotCount(it) }
        viewModel.eventLiveData.observe(viewLifecycleOwner) { showGardenPopup(it) }
        // Seeds the chat dot from the message store. Until an UnreadBadge event arrives, this is
        // the only source of the count. postValue delivers it on a later main-loop pass, after the
        // observer above is attached.
        viewModel.unreadCount.postValue(MessageManager.getMessageData().getUnreadCount())

        MainUtils.initTabs(viewModel)
        return binding.root
    }

    private fun onFlowTabClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.Flow)
    }

    private fun onKtvTabClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.KTV)
    }

    private fun onKtvEntryClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.KTV)
    }

    private fun onChatButtonClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.Chat)
    }

    private fun onChatContainerClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.Chat)
    }

    private fun onMineTabClick(view: View) {
        MainUtils.switchTab(viewModel, requireScreenContext(), MainTab.Mine)
    }

    private fun onAgreeClick(view: View) {
        val settings = MainModule.settings as MainSettings
        settings.isAgreed = true
        bindingHolder.get().guideContainer.visibility = View.GONE
        // Agreeing to the guide goes straight into the same create flow as the create button.
        checkResource()
    }

    private fun onCreateButtonClick(view: View) {
        checkResource()
    }

    /**
     * The create flow runs only after login. A missing module, a null response or a false result
     * ends it with no feedback. The check goes through ScreenRouter.request and is parsed before
     * anything else happens.
     */
    private fun checkResource() {
        if (!MainUtils.checkLogin()) {
            MainUtils.login(this)
            return
        }

        val params = EmptyModel()
        val module = BaseApplication.getInstance().getModule("solrozo")
        val result = if (module != null) {
            val resultJson = ScreenRouter.request(module.getUrl("/check_resource"), params.toJsonString(), false, false, false)
            if (resultJson != null) {
                BaseModel.fromJson<BooleanActionResult>(resultJson)
            } else {
                null
            }
        } else {
            null
        }

        if (result != null) {
            result.data?.let { sourceResult ->
                if (sourceResult.result) {
                    showLoading()
                    // The draft callback may arrive off the main thread. Loading state and
                    // navigation are therefore moved back onto the UI thread.
                    MainUtils.loadPendingDraft { draft ->
                        runOnUiThread {
                            dismissLoading()
                            if (draft == null) {
                                // With no pending draft, creation starts from song selection. An
                                // existing draft is handed to handleDraft.
                                ScreenRouter.navigate("solrozo", "mv/choose_song")
                            } else {
                                MainUtils.handleDraft(this, draft) { showLoadingState ->
                                    viewModel.viewModelScope.launch {
                                        if (showLoadingState) showLoading() else dismissLoading()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun dispatchProgressTouch(event: MotionEvent) {
        // The root width is used as the full track width for mapping touch positions to progress.
        val progressWidth = bindingHolder.get().root.width
        val progressContainer = bindingHolder.get().progressBarContainer
        val progressBar = bindingHolder.get().progressBar
        val progressIndicator = bindingHolder.get().progressIndicator
        progressController.dispatchTouch(event, progressWidth, progressContainer, progressBar, progressIndicator)
    }

    private fun updateProgress(progress: Double?) {
        val progressWidth = bindingHolder.get().root.width
        val progressContainer = bindingHolder.get().progressBarContainer
        val progressBar = bindingHolder.get().progressBar
        progressController.setProgress(progress, progressWidth, progressContainer, progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, not the view lifecycle. Events can therefore
        // arrive while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        MainUtils.resume(viewModel)
    }

    override fun getStatusBarColor(): Int {
        return Color.BLACK
    }

    override fun isLightStatusBar(): Boolean {
        // With no tab selected yet, light status-bar icons are the default.
        return this.viewModel.tabLiveData.value?.useLightStatusBar ?: true
    }

    override fun isImmersive(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        MainUtils.onLogin(this.viewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeEvent(event: ShowHomeEvent) {
        MainNavigator.setTab(MainFragmentType.Main.defaultTab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowKtvEvent(event: ShowKtvEvent) {
        MainNavigator.setTab(MainTab.KTV)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabChangeEvent(event: FlowTabChangeEvent) {
        refreshTabStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: MainTabChangeEvent) {
        // Set directly rather than posted: this handler runs on the main thread, so observers see
        // the new tab right away.
        this.viewModel.tabLiveData.value = event.tab
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowVideoProgressEvent(event: FlowVideoProgressEvent) {
        // Video progress only drives the bar while this fragment is the current screen. It is also
        // ignored while a finger is on the bar, so playback updates never overwrite a drag in
        // progress.
        val currentScreen = ScreenRouter.getNavigator()?.getCurrentScreen()
        if (currentScreen is MainFragment) {
            if (!progressController.isTouching()) {
                this.viewModel.tabSwitchLiveData.postValue(event.value)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUnreadCountChange(event: UnreadBadge) {
        this.viewModel.unreadCount.postValue(event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        MainNavigator.setTab(MainTab.Mine)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessWorkEvent(event: FaceSubmitEvent) {
        MainNavigator.setTab(MainTab.Create)
    }

    private fun setChatDotCount(count: Int) {
        // Only zero hides the dot. Any other count, including a negative one, shows it.
        bindingHolder.get().chatDotView.setVisibility(
            if (count == 0) View.GONE else View.VISIBLE
        )
    }

    private fun refreshTabStatus() {
        // Each early return makes this a no-op: when no tab is selected yet, when the view binding
        // is gone, or when the progress container is absent.
        val tab = this.viewModel.tabLiveData.value ?: return
        val binding = bindingHolder.getOrNull() ?: return
        val progressContainer = binding.progressBarContainer ?: return
        progressController.refreshStatus(tab, progressContainer)
    }

    /**
     * Exactly one of the four tab fragments is shown and the other three are hidden. They are
     * added once and kept alive, not replaced. Tabs outside these four leave the fragments and tab
     * bar as they were and commit an empty transaction.
     */
    private fun selectTab(tab: MainTab) {
        // Progress-bar status is refreshed before the transaction, for every tab value, including
        // ones the when below ignores.
        refreshTabStatus()
        val transaction = childFragmentManager.beginTransaction()
        when (tab) {
            // Flow uses a black tab bar with white titles, and unselected titles at half alpha.
            // The other tabs use a white bar, the red create icon, a black selected title and a
            // fixed grey for the rest.
            MainTab.Flow -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.get().tabbar.setBackgroundColor(getColorCompat(tv.solrozo.base.R.color.base_black))
                bindingHolder.get().createButton.setImageResource(R.drawable.main_main_create_white)
                bindingHolder.get().homeButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_white))
                bindingHolder.get().ktvButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_white).withAlpha(0.5f))
                bindingHolder.get().chatButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_white).withAlpha(0.5f))
                bindingHolder.get().mineButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_white).withAlpha(0.5f))
                transaction.show(flowTab.get())
                transaction.hide(ktvTab.get())
                transaction.hide(chatTab.get())
                transaction.hide(mineTab.get())
            }
            MainTab.KTV -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.get().tabbar.setBackgroundColor(getColorCompat(tv.solrozo.base.R.color.base_white))
                bindingHolder.get().createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.get().homeButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().ktvButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_black))
                bindingHolder.get().chatButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().mineButton.setTitleColor(Color.parseColor("#B1B7C4"))
                transaction.show(ktvTab.get())
                transaction.hide(flowTab.get())
                transaction.hide(chatTab.get())
                transaction.hide(mineTab.get())
            }
            MainTab.Chat -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.get().tabbar.setBackgroundColor(getColorCompat(tv.solrozo.base.R.color.base_white))
                bindingHolder.get().createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.get().homeButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().ktvButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().chatButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_black))
                bindingHolder.get().mineButton.setTitleColor(Color.parseColor("#B1B7C4"))
                transaction.show(chatTab.get())
                transaction.hide(flowTab.get())
                transaction.hide(ktvTab.get())
                transaction.hide(mineTab.get())
            }
            MainTab.Mine -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.get().tabbar.setBackgroundColor(getColorCompat(tv.solrozo.base.R.color.base_white))
                bindingHolder.get().createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.get().homeButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().ktvButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().chatButton.setTitleColor(Color.parseColor("#B1B7C4"))
                bindingHolder.get().mineButton.setTitleColor(getColorCompat(tv.solrozo.base.R.color.base_text_black))
                transaction.show(mineTab.get())
                transaction.hide(flowTab.get())
                transaction.hide(ktvTab.get())
                transaction.hide(chatTab.get())
            }
            else -> {}
        }
        transaction.commit()
    }

    private fun showGardenPopup(gardenInfo: PopupGardenInfo) {
        GardenPopupView(this, gardenInfo).show()
    }

    private fun onProgressTouch(view: View?, event: MotionEvent): Boolean {
        dispatchProgressTouch(event)
        // Returning true consumes the down event, so the container keeps receiving the move and up
        // events of the same gesture.
        return true
    }
}

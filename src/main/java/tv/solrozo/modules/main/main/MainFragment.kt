/*
 * Hosts a bottom tab bar that shows one of four child fragments (Flow, KTV, Chat, Mine) in a
 * shared container, driven by the view model's tabState LiveData. Clicks go through
 * MainUtils.selectTab, and EventBus events from elsewhere write into view-model LiveData or
 * MainTabManager; observers registered in onCreateContentView then apply those values to the
 * views. A single ProgressSeekHandler owns the video progress bar, taking touches, progress values
 * and visibility updates. The create button and the first-run guide both lead to checkResource,
 * which requires login, asks a routed action for permission, then opens song choice or a draft
 * popup.
 */
package tv.solrozo.modules.main.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.storage.FaceSwapEvent
import app.storage.ShowKtvEvent
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.libraries.utils.scaleColor
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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
import tv.solrozo.components.custom.MainTabManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.chat.ChatFragment
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.components.UnreadBadge
import tv.solrozo.modules.main.databinding.MainMainFragmentBinding
import tv.solrozo.modules.main.flow.FlowFragment
import tv.solrozo.modules.main.main.popup.GardenPopupView
import tv.solrozo.modules.main.mine.MineFragment
import tv.solrozo.modules.main.tabs.FlowTabChangeEvent
import tv.solrozo.modules.main.flow.FlowValueEvent
import tv.solrozo.components.custom.TabSwitchEvent
import app.storage.NamedValue
import tv.solrozo.libraries.utils.onClick
import app.storage.WorkPublishEvent
import tv.solrozo.base.jsonFormat

class MainFragment : NoneArgumentsScreenFragment<MainViewModel, MainPresenter>() {

    /**
     * Filled in onCreateContentView before any listener is set. Most methods read binding
     * directly; refreshTabStatus uses bindingOrNull instead, so an event arriving with no binding
     * set just returns.
     */
    private val bindingHolder = ViewBindingHolder<MainMainFragmentBinding>(this)
    /**
     * Shared by touch handling, updateProgress and refreshTabStatus; its isDragging flag also
     * gates incoming progress events in onFlowVideoProgressEvent.
     */
    private val progressController = ProgressSeekHandler()

    /**
     * All four holders target the same container id; selectTab keeps them mutually exclusive by
     * showing one and hiding the other three in one transaction. For the KTV holder, Class.forName
     * throws ClassNotFoundException while this fragment is being constructed if that class is
     * absent.
     */
    private val flowTab = FragmentHolder(this, R.id.fragment_container, FlowFragment::class.java)
    // The KTV module is resolved by class name at runtime
    private val ktvTab = FragmentHolder(this, R.id.fragment_container, Class.forName("tv.solrozo.modules.ktv.home.KTVFragment") as Class<out RootScreenFragment>)
    private val chatTab = FragmentHolder(this, R.id.fragment_container, ChatFragment::class.java)
    private val mineTab = FragmentHolder(this, R.id.fragment_container, MineFragment::class.java)

    // (the decompiled isSwipeBackEnabled() hook has no counterpart in BaseScreenFragment)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the caller attaches the returned root.
        val binding = MainMainFragmentBinding.inflate(inflater, parent, false)
        bindingHolder.set(binding)

        // Both badges and the KTV activity view start hidden; only the chat badge is later driven,
        // by setChatDotCount.
        binding.mineDotView.visibility = View.GONE
        binding.chatDotView.visibility = View.GONE
        binding.homeButton.setOnClickListener { this.onFlowTabClick(it) }
        binding.ktvActivityView.visibility = View.GONE
        // The KTV button and the KTV container both select the same tab, as do the chat button and
        // chat container below.
        binding.ktvButton.setOnClickListener { this.onKtvTabClick(it) }
        binding.ktvContainer.setOnClickListener { this.onKtvEntryClick(it) }
        binding.chatButton.onClick { this.onChatButtonClick(it) }
        binding.chatContainer.onClick { this.onChatContainerClick(it) }
        binding.mineButton.setOnClickListener { this.onMineTabClick(it) }

        val settings = MainModule.settings
        // The guide stays visible on every creation until onAgreeClick persists isAgreed.
        if (!settings.isAgreed) {
            binding.guideContainer.visibility = View.VISIBLE
            binding.guideCreateButton.setOnClickListener { this.onAgreeClick(it) }
        } else {
            binding.guideContainer.visibility = View.GONE
        }

        binding.createButton.setOnClickListener { this.onCreateButtonClick(it) }

        // Reapplies the stored tab when logged in, when none is stored, or when it doesn't need
        // login. Example: logged out with a stored tab whose shouldLogin is true, the else branch
        // asks MainTabManager for the default tab instead.
        val tab = getViewModel().tabState.value
        if (AccountManager.isLoggedIn() || tab == null || !tab.shouldLogin) {
            // Reread so the null check covers the branch entered because tab was null.
            val selectedTab = getViewModel().tabState.value
            if (selectedTab != null) {
                selectTab(selectedTab)
            }
        } else {
            MainTabManager.selectTab(MainFragmentType.Main.defaultTab)
        }

        // Applies the current progress once immediately, before the progress observer is attached
        // below.
        updateProgress(getViewModel().videoProgress.value)

        // Review mode hides the KTV and chat entry containers; the tab buttons themselves keep
        // their listeners.
        if (ConfigManager.baseConfig.is_review_mode) {
            binding.ktvContainer.visibility = View.GONE
            binding.chatContainer.visibility = View.GONE
        } else {
            binding.ktvContainer.visibility = View.VISIBLE
            binding.chatContainer.visibility = View.VISIBLE
        }
        // Sets progress-bar visibility for the tab already stored, before any observer fires.
        refreshTabStatus()
        binding.progressBarContainer.setOnTouchListener { v, event ->
            this.onProgressTouch(v, event)
        }

        // Tied to viewLifecycleOwner, so these stop with the view. LiveData delivers the current
        // value when the owner becomes active, so selectTab can run again for a tab already
        // applied above.
        getViewModel().tabState.observe(viewLifecycleOwner) { selectTab(it) }
        getViewModel().videoProgress.observe(viewLifecycleOwner) { updateProgress(it) }
        getViewModel().unreadCount.observe(viewLifecycleOwner) { setChatDotCount(it) }
        // A null popup value is ignored; each non-null value opens a new GardenPopupView.
        getViewModel().gardenPopup.observe(viewLifecycleOwner) { it?.let { info -> showGardenPopup(info) } }
        // Seeds the badge from MessageManager; postValue hands the value to the main thread later
        // rather than immediately.
        getViewModel().unreadCount.postValue(MessageManager.data.unreadCount)

        // Runs last, so any tabState change it causes reaches the observers already attached
        // above.
        MainUtils.dispatchPendingTabIfLoggedIn(getViewModel())
        return binding.root
    }

    /**
     * Every tab click handler passes the view model and screenNavigator to MainUtils.selectTab
     * rather than switching fragments here; the actual switch happens when tabState changes.
     */
    private fun onFlowTabClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Flow)
    }

    private fun onKtvTabClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.KTV)
    }

    private fun onKtvEntryClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.KTV)
    }

    private fun onChatButtonClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Chat)
    }

    private fun onChatContainerClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Chat)
    }

    private fun onMineTabClick(view: View) {
        MainUtils.selectTab(getViewModel(), screenNavigator, MainTab.Mine)
    }

    /**
     * Agreeing is persisted first, then continues straight into the same flow as the create
     * button.
     */
    private fun onAgreeClick(view: View) {
        val settings = MainModule.settings
        settings.isAgreed = true
        bindingHolder.binding.guideContainer.visibility = View.GONE
        checkResource()
    }

    private fun onCreateButtonClick(view: View) {
        checkResource()
    }

    /**
     * Every failure path ends silently: no login sends the user to phone verification, and a
     * missing module, null response, undecodable JSON, missing data or a false result all do
     * nothing.
     */
    private fun checkResource() {
        if (!AccountManager.isLoggedIn()) {
            // The callback is empty, so after verifying the user must tap again; a null navigator
            // or gate skips verification entirely.
            screenNavigator?.transitionGate?.verifyPhone { }
            return
        }

        val params = EmptyModel()
        // The module is looked up by name; if it isn't registered the result stays null.
        val module = BaseApplication.instance.findModule("solrozo")
        val result = if (module != null) {
            val resultJson = ScreenRouter.doAction(module.buildPageUrl("/check_resource"), params.toJsonString(), false, false, false)
            if (resultJson != null) {
                // runCatching turns any decode exception into null instead of letting it
                // propagate.
                runCatching { jsonFormat.decodeFromString(BooleanActionResult.serializer(), resultJson) }.getOrNull()
            } else {
                null
            }
        } else {
            null
        }

        if (result != null) {
            result.data?.let { sourceResult ->
                if (sourceResult.result) {
                    // Loading is shown before the draft check, and hidden on the UI thread before
                    // either outcome, because the callback may arrive off the main thread.
                    showLoading()
                    MainUtils.checkPendingDraft { draft ->
                        requireActivity().runOnUiThread {
                            hideLoading()
                            // No pending draft opens song selection; otherwise the popup decides,
                            // reporting loading changes through the callback.
                            if (draft == null) {
                                ScreenRouter.openPage("solrozo", "mv/choose_song")
                            } else {
                                MainUtils.showOpenDraftPopupView(this, draft) { showLoadingState ->
                                    getViewModel().viewModelScope.launch {
                                        if (showLoadingState) showLoading() else hideLoading()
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
        // The root width, not the bar's own width, is passed as the width reference for mapping
        // touch positions.
        val progressWidth = bindingHolder.binding.root.width
        val progressContainer = bindingHolder.binding.progressBarContainer
        val progressBar = bindingHolder.binding.progressBar
        val progressIndicator = bindingHolder.binding.progressIndicator
        progressController.onTouchEvent(event, progressWidth, progressContainer, progressBar, progressIndicator)
    }

    /**
     * A null progress is passed through unchanged; ProgressSeekHandler decides how to show it.
     */
    private fun updateProgress(progress: Double?) {
        val progressWidth = bindingHolder.binding.root.width
        val progressContainer = bindingHolder.binding.progressBarContainer
        val progressBar = bindingHolder.binding.progressBar
        progressController.updateProgress(progress, progressWidth, progressContainer, progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, longer than the view's life, so handlers
        // either write LiveData or guard view access.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume; any result returns through the gardenPopup observer, so the
        // popup can appear again after each return if new info is posted.
        MainUtils.requestPopupInfo(getViewModel())
    }

    // (the decompiled getStatusBarColor() hook has no counterpart in BaseScreenFragment)

    override fun shouldHideSystemUi(): Boolean {
        // Defaults to true when no tab has been stored yet.
        return this.getViewModel().tabState.value?.useLightStatusBar ?: true
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Unlike the creation path, this dispatches the pending tab without the logged-in check,
        // since a login has just happened.
        MainUtils.dispatchPendingTab(this.getViewModel())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHomeEvent(event: NamedValue) {
        // Every posted NamedValue, whatever it holds, sends the user back to the default tab.
        MainTabManager.selectTab(MainFragmentType.Main.defaultTab)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowKtvEvent(event: ShowKtvEvent) {
        MainTabManager.selectTab(MainTab.KTV)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabChangeEvent(event: FlowTabChangeEvent) {
        refreshTabStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        // Set synchronously on the main thread, so the tabState observer calls selectTab with this
        // tab.
        this.getViewModel().tabState.value = event.tab
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowVideoProgressEvent(event: FlowValueEvent) {
        // Progress is taken only while this fragment is the top screen and the user isn't
        // dragging, so a drag isn't overwritten by playback updates.
        val currentScreen = ScreenRouter.screenNavigator?.topFragment()
        if (currentScreen is MainFragment) {
            if (!progressController.isDragging) {
                this.getViewModel().videoProgress.postValue(event.value)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUnreadCountChange(event: UnreadBadge) {
        this.getViewModel().unreadCount.postValue(event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        MainTabManager.selectTab(MainTab.Mine)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessWorkEvent(event: FaceSwapEvent) {
        // If Create reaches selectTab, its else branch leaves views and fragments unchanged and
        // commits an empty transaction.
        MainTabManager.selectTab(MainTab.Create)
    }

    private fun setChatDotCount(count: Int) {
        // Only zero hides the badge; any other count, including a negative one, shows it.
        bindingHolder.binding.chatDotView.setVisibility(
            if (count == 0) View.GONE else View.VISIBLE
        )
    }

    private fun refreshTabStatus() {
        // Each early return covers a state with nothing to update: no tab yet, or no binding.
        val tab = this.getViewModel().tabState.value ?: return
        val binding = bindingHolder.bindingOrNull ?: return
        val progressContainer = binding.progressBarContainer ?: return
        progressController.updateVisibility(tab, progressContainer)
    }

    /**
     * Progress visibility is refreshed first, then the tab bar is restyled and exactly one child
     * fragment shown. Flow uses a black bar with the other titles at half-scaled white; the other
     * three use a white bar, black for the selected title and one fixed parsed color for the rest.
     */
    private fun selectTab(tab: MainTab) {
        refreshTabStatus()
        val transaction = childFragmentManager.beginTransaction()
        when (tab) {
            MainTab.Flow -> {
                // Reapplied on each switch so the decor view's flags follow the selected tab.
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(tv.solrozo.base.R.color.base_black))
                bindingHolder.binding.createButton.setImageResource(R.drawable.main_main_create_white)
                bindingHolder.binding.homeButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_white)
                bindingHolder.binding.ktvButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_white).scaleColor(0.5)
                bindingHolder.binding.chatButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_white).scaleColor(0.5)
                bindingHolder.binding.mineButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_white).scaleColor(0.5)
                transaction.show(flowTab.fragment)
                transaction.hide(ktvTab.fragment)
                transaction.hide(chatTab.fragment)
                transaction.hide(mineTab.fragment)
            }
            MainTab.KTV -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(tv.solrozo.base.R.color.base_white))
                bindingHolder.binding.createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.binding.homeButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.ktvButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_black)
                bindingHolder.binding.chatButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.mineButton.titleColor = Color.parseColor("#B1B7C4")
                transaction.show(ktvTab.fragment)
                transaction.hide(flowTab.fragment)
                transaction.hide(chatTab.fragment)
                transaction.hide(mineTab.fragment)
            }
            MainTab.Chat -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(tv.solrozo.base.R.color.base_white))
                bindingHolder.binding.createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.binding.homeButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.ktvButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.chatButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_black)
                bindingHolder.binding.mineButton.titleColor = Color.parseColor("#B1B7C4")
                transaction.show(chatTab.fragment)
                transaction.hide(flowTab.fragment)
                transaction.hide(ktvTab.fragment)
                transaction.hide(mineTab.fragment)
            }
            MainTab.Mine -> {
                requireScreenActivity().window.decorView.systemUiVisibility = getSystemUiFlags()
                bindingHolder.binding.tabbar.setBackgroundColor(requireContext().getColor(tv.solrozo.base.R.color.base_white))
                bindingHolder.binding.createButton.setImageResource(R.drawable.main_main_create_red)
                bindingHolder.binding.homeButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.ktvButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.chatButton.titleColor = Color.parseColor("#B1B7C4")
                bindingHolder.binding.mineButton.titleColor = requireContext().getColor(tv.solrozo.base.R.color.base_text_black)
                transaction.show(mineTab.fragment)
                transaction.hide(flowTab.fragment)
                transaction.hide(ktvTab.fragment)
                transaction.hide(chatTab.fragment)
            }
            else -> {}
        }
        // commit schedules the transaction, so the show and hide take effect on a later
        // main-thread pass, not before this method returns.
        transaction.commit()
    }

    private fun showGardenPopup(gardenInfo: PopupGardenInfo) {
        GardenPopupView(this, gardenInfo).show()
    }

    private fun onProgressTouch(view: View?, event: MotionEvent): Boolean {
        dispatchProgressTouch(event)
        // Returning true consumes the down event, so the container also receives the move and up
        // events of the same drag.
        return true
    }
}

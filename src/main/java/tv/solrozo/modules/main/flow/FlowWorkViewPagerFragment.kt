/*
 * Shows a vertical, swipeable list of flow works, or a login prompt in its place when the screen
 * needs login and the user is logged out. The presenter loads pages into the view model's works
 * LiveData, and an observer pushes each new list into the adapter. Loads start when the view is
 * created, when a tab changes, and when scrolling nears the end of the list. EventBus is
 * registered in onCreate and unregistered in onDestroy, so login, logout and tab events can arrive
 * while no view exists.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.custom.MainTab
import tv.solrozo.modules.main.databinding.MainFlowWorkViewPagerFragmentBinding
import tv.solrozo.modules.main.tabs.FlowTabChangeEvent
import tv.solrozo.modules.main.tabs.FlowTabs
import tv.solrozo.components.custom.TabSwitchEvent

class FlowWorkViewPagerFragment :
    BaseScreenFragment<FlowWorkViewPagerArguments, FlowWorkViewPagerViewModel, FlowWorkViewPagerPresenter>() {

    /**
     * Created in onCreate, so it outlives each view; onDestroyView stores the pager position in
     * it, and onCreateContentView restores that position.
     */
    lateinit var adapter: FlowWorkViewPagerAdapter

    /**
     * When the view is gone, bindingOrNull yields null, and null == pos is false, so the result is
     * false.
     */
    fun isCurrentPage(pos: Int): Boolean {
        return FlowTabs.isFlowTab(getViewModel().arguments.tabName) && bindingHolder.bindingOrNull?.videoViewPager?.currentItem == pos
    }

    private val bindingHolder = ViewBindingHolder<MainFlowWorkViewPagerFragmentBinding>(this)

    /**
     * Needs a live binding; it is only called from the works observer, which is bound to
     * viewLifecycleOwner.
     */
    fun showFlowWorks(data: List<FlowWork>) {
        val adapter = bindingHolder.binding.videoViewPager.adapter as FlowWorkViewPagerAdapter
        adapter.data = data
        adapter.notifyDataSetChanged()
    }

    /**
     * Both show methods use bindingOrNull, so EventBus handlers that fire without a view do
     * nothing here.
     */
    fun showLoginView() {
        bindingHolder.bindingOrNull?.loginViewContainer?.visibility = View.VISIBLE
        bindingHolder.bindingOrNull?.videoViewPager?.visibility = View.GONE
    }

    fun showVideoView() {
        bindingHolder.bindingOrNull?.loginViewContainer?.visibility = View.GONE
        bindingHolder.bindingOrNull?.videoViewPager?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Child fragments already present at creation, such as ones restored from saved state, are
        // removed in one transaction.
        if (childFragmentManager.fragments.isNotEmpty()) {
            val transaction  = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach { fragment ->
                transaction.remove(fragment)
            }
            transaction.commit()
        }
        // Seeded with the current works, or with an empty list when the LiveData holds null.
        adapter = FlowWorkViewPagerAdapter(this, getViewModel().arguments.tabName, getViewModel().works.value ?: emptyList())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The position is read before the adapter is detached, because the adapter outlives this
        // view and keeps it for the next one.
        adapter.currentPosition = bindingHolder.binding.videoViewPager.currentItem
        bindingHolder.binding.videoViewPager.adapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowTabChangeEvent(event: FlowTabChangeEvent) {
        // Only loads when this is a flow tab and the list is empty.
        presenter.loadInitialIfEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Paging is reset here and the list cleared, but no request is started; the next
        // loadInitialIfEmpty call fetches the first page.
        showVideoView()
        getViewModel().cursor = null
        getViewModel().hasMore = true
        getViewModel().works.value = emptyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        // Screens that do not need login keep their content after logout.
        val needLogin = getViewModel().arguments.needLogin
        if (needLogin) {
            showLoginView()
            getViewModel().cursor = null
            getViewModel().hasMore = true
            getViewModel().works.value = emptyList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabChangeEvent(event: TabSwitchEvent) {
        // The tab is stored on every switch, but loading only happens for the Flow tab, compared
        // by identity.
        getViewModel().tab = event.tab
        if (event.tab === MainTab.Flow) {
            presenter.loadInitialIfEmpty()
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingHolder.set(MainFlowWorkViewPagerFragmentBinding.inflate(inflater, container, false))

        if (!AccountManager.isLoggedIn() && getViewModel().arguments.needLogin) {
            showLoginView()
        } else {
            showVideoView()
        }

        bindingHolder.binding.loginButton.setOnClickListener {
            screenNavigator?.transitionGate?.verifyPhone { }
        }

        // The pager does not save its own state; the position is restored by hand from
        // adapter.currentPosition further down.
        bindingHolder.binding.videoViewPager.isSaveEnabled = false
        bindingHolder.binding.videoViewPager.adapter = this.adapter
        // Keeps two pages built on each side of the current one.
        bindingHolder.binding.videoViewPager.setOffscreenPageLimit(2)
        bindingHolder.binding.videoViewPager.isUserInputEnabled = true
        bindingHolder.binding.videoViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        bindingHolder.binding.videoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // This runs on every scroll frame; the presenter's loading flag stops duplicate
                // requests.
                if (presenter.shouldLoadMore(position)) {
                    presenter.loadMore()
                }
            }

            override fun onPageSelected(position: Int) {
                if (FlowTabs.isFlowTab(getViewModel().arguments.tabName)) {
                    // Tell listeners which page of the flow tab is now shown
                    EventBus.getDefault().post(FlowPageChangeEvent(FlowTabs.currentTab(), position))
                }
            }
        })

        getViewModel().works.observe(viewLifecycleOwner) {
            showFlowWorks(it)
        }

        presenter.loadInitialIfEmpty()

        // Out-of-range positions are skipped. For example, a stored position of 7 with 5 works
        // leaves the pager at its default.
        if (adapter.currentPosition < adapter.data.size) {
            bindingHolder.binding.videoViewPager.setCurrentItem(adapter.currentPosition, false)
        }

        return bindingHolder.binding.root
    }
}

/*
 * Shows one tab's works in a three-column grid and opens the video pager when an item is tapped.
 * The list lives in the view model's LiveData. The presenter fills it through reload and loadMore,
 * and the fragment observes it while its view exists. EventBus events only mark the view model
 * dirty, and the reload starts in the getCachedWorks call made when the view is built.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.WorkPublishEvent
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkDeleteEvent
import tv.solrozo.components.work.WorkOnTopEvent
import tv.solrozo.components.work.WorkRecoverSuccessEvent
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.databinding.MainMineMyActivityFragmentBinding
import tv.solrozo.modules.main.tabs.MineTabs

class MyActivityFragment :
    BaseScreenFragment<MyActivityArguments, MyActivityViewModel, MyActivityPresenter>(),
    FragmentBehavior, ItemDeletePolicy {

    /**
     * Created once in onCreate, so it outlives each view: onCreateContentView attaches it to the
     * new RecyclerView and onDestroyView detaches it.
     */
    private lateinit var adapter: UserVideoAdapter
    private val binding = ViewBindingHolder<MainMineMyActivityFragmentBinding>(this)

    private fun onItemClicked(adapter: UserVideoAdapter, position: Int) {
        // Passes the same class pair the presenter uses to look up its scoped data, plus the
        // tapped position. The callback makes this fragment the pager's ItemDeletePolicy, so
        // canDelete is asked.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                MyActivityFragment::class.java.name,
                MyActivityScopedData::class.java.name,
                MySingleWorkFragment::class.java.name,
                position,
            ),
        ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@MyActivityFragment) }
    }

    fun setWorks(works: List<MyWork>) {
        val tabIndex = getViewModel().arguments.tabIndex
        // The tab count comes from the scoped data's sum, not from the size of works, so it can
        // differ from the number of cells drawn.
        val sum = presenter.getScopedData().getSum()
        MineTabs.updateTabSum(tabIndex, sum)
        val userVideos = works.map { it.toUserVideo() }
        adapter.videos = userVideos
        adapter.notifyDataSetChanged()
    }

    override fun canDelete(position: Int): Boolean {
        // Returns false when nothing is loaded or the position is past the list, for example
        // position 5 with 5 works.
        val works = getViewModel().getWorks().value ?: return false
        val work = works.getOrNull(position) ?: return false

        val cache = MyWorkManager.getCache(getViewModel().arguments.tabIndex)
        return cache.isHidden(work.video.id, work.video.deleted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        adapter = UserVideoAdapter(this, listOf()) { adapter, position ->
            onItemClicked(adapter, position)
        }

        // Registered for the whole fragment lifetime, not the view's, so events still mark the
        // data dirty while the view is torn down.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // RecyclerView registers itself with its adapter, and clearing it before super drops that
        // link so the long-lived adapter does not keep the destroyed view.
        binding
            .binding
            .listView
            .adapter = null

        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        getViewModel().setDirty(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        getViewModel().setDirty(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDeleteEvent(event: WorkDeleteEvent) {
        getViewModel().setDirty(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkOnTopEvent(event: WorkOnTopEvent) {
        getViewModel().setDirty(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        if (!event.hasRecordings) {
            getViewModel().setDirty(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkRecoverSuccessEvent(event: WorkRecoverSuccessEvent) {
        getViewModel().setDirty(true)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.set(MainMineMyActivityFragmentBinding.inflate(inflater, container, false))
        val layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)

        binding
            .binding
            .listView
            .layoutManager = layoutManager

        binding
            .binding
            .listView
            .adapter = adapter

        // Loads the next page once the last visible item is within 10 of the end
        binding
            .binding
            .listView
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val cachedWorks = this@MyActivityFragment.getViewModel().getWorks().value
                    // A loaded but empty list stops here. A null list, not yet loaded by the
                    // initial reload, stops here too.
                    if (cachedWorks == null || cachedWorks.isEmpty()) {
                        return
                    }

                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // Example: with 30 works, scrolling until item 21 is the last visible gives 21
                    // > 20 and calls loadMore. This check runs again on every scroll event until
                    // the new page arrives.
                    if (lastVisibleItemPosition > (this@MyActivityFragment.getViewModel().getWorks().value?.size
                            ?: 0) - 10
                    ) {
                        this@MyActivityFragment.presenter.loadMore()
                    }
                }
            })

        val viewModel = getViewModel()
        val data = getViewModel().getWorks()
        // Bound to viewLifecycleOwner, so each new view adds one observer, which is removed when
        // that view is destroyed.
        data.observe(viewLifecycleOwner) {
            setWorks(it)
        }

        // Draws whatever is already loaded right away. getCachedWorks also starts a reload when
        // the list is empty or dirty, and that result arrives through the observer above.
        setWorks(presenter.getCachedWorks())

        return binding.binding.root
    }
}

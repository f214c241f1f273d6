package tv.solrozo.modules.main.mine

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
import account.LoginEvent
import account.LogoutEvent
import stats.WorkStats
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
import tv.solrozo.modules.main.databinding.MainMineMyKaraokeFragmentBinding

class MyKaraokeFragment : BaseScreenFragment<MyKaraokeArguments, MyKaraokeViewModel, MyKaraokePresenter>(),
    FragmentBehavior, ItemDeletePolicy {

    private val bindingHolder = ViewBindingHolder<MainMineMyKaraokeFragmentBinding>(this)

    lateinit var userVideoAdapter: UserVideoAdapter

    /**
     * The pager gets class names and the clicked position, and this fragment as its delete policy,
     * so canDeleteItem answers for the same list.
     */
    private fun onItemClicked(adapter: UserVideoAdapter, position: Int) {
        navigator?.navigate(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                MyKaraokeFragment::class.qualifiedName!!,
                MyKaraokeScopedData::class.qualifiedName!!,
                MySingleWorkFragment::class.qualifiedName!!,
                position,
            ),
            true
        ) { fragment -> fragment.setItemDeletePolicy(this) }
    }

    fun showWorks(works: List<MyWork>) {
        // The count comes from the scoped data's sum, not from works.size.
        WorkStats.updateCount(
            viewModel.args.tabIndex,
            presenter.getScopedData().sum
        )
        userVideoAdapter.setVideos(works.map { it.toUserVideo() })
        // The whole list is replaced, so every item is rebound.
        userVideoAdapter.notifyDataSetChanged()
    }

    override fun canDeleteItem(position: Int): Boolean {
        // False when nothing has loaded or the position lies outside the current list, e.g.
        // position 5 on a 3-item list.
        val value = viewModel.getDataLiveData().value ?: return false
        val work = value.getOrNull(position) ?: return false
        val cache = MyWorkManager.getCache(
            viewModel.args.tabIndex
        )
        return cache.canDelete(work.video.id, work.video.deleted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        userVideoAdapter = UserVideoAdapter(this, emptyList()) { adapter, index ->
            onItemClicked(adapter, index)
        }
        // Registered for the fragment's whole life, so events that arrive while the view is
        // destroyed still mark the data stale.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Only the adapter is detached; it lives as long as the fragment and is reattached in
        // onCreateContentView.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(ev: LoginEvent) {
        // Events only mark the data stale; nothing is reloaded here.
        viewModel.setStale(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(ev: LogoutEvent) {
        viewModel.setStale(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDeleteEvent(ev: WorkDeleteEvent) {
        viewModel.setStale(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkOnTopEvent(ev: WorkOnTopEvent) {
        viewModel.setStale(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(ev: WorkPublishEvent) {
        // A failed publish leaves the data as it is.
        if (ev.succeeded) {
            viewModel.setStale(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkRecoverSuccessEvent(ev: WorkRecoverSuccessEvent) {
        viewModel.setStale(true)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMineMyKaraokeFragmentBinding.inflate(inflater, container, false)
        bindingHolder.binding = binding

        // Three columns per row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = userVideoAdapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val value = viewModel.getDataLiveData().value
                // An empty list skips paging, but a null value (nothing loaded) falls through with
                // a total of 0 and requests more.
                if (value?.isEmpty() == true) return
                // With 30 items, positions 21 onward call loadMore, on every scroll step past that
                // point.
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                val totalItemCount: Int = viewModel.getDataLiveData().value?.size ?: 0
                // Start loading the next page when within 10 items of the end
                if (lastVisibleItem > totalItemCount - 10) {
                    presenter.loadMore()
                }
            }
        })

        viewModel.getDataLiveData().observe(viewLifecycleOwner) { showWorks(it) }
        // Renders cached works at once; the observer redraws when the LiveData emits.
        showWorks(presenter.getCachedData())

        return bindingHolder.binding.root
    }
}

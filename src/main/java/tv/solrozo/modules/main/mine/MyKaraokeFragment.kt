/*
 * Shows the user's karaoke works for one tab in a three-column grid and opens a swipeable player
 * when an item is tapped. The presenter supplies cached works and further pages. The view model's
 * LiveData redraws the grid through showWorks, and scrolling near the end asks the presenter for
 * more. Account and work events only mark the view model stale. The adapter lives from onCreate
 * onward while the RecyclerView is rebuilt with each view, so the adapter is attached per view and
 * detached in onDestroyView.
 */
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
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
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
import tv.solrozo.modules.main.tabs.MineTabs

class MyKaraokeFragment : BaseScreenFragment<MyKaraokeArguments, MyKaraokeViewModel, MyKaraokePresenter>(),
    FragmentBehavior, ItemDeletePolicy {

    private val bindingHolder = ViewBindingHolder<MainMineMyKaraokeFragmentBinding>(this)

    lateinit var userVideoAdapter: UserVideoAdapter

    /**
     * Passes this fragment's, the scoped data's and the single-work fragment's class names along
     * with the tapped position. It then installs this fragment as the player's delete policy, so
     * the player consults canDelete.
     */
    private fun onItemClicked(adapter: UserVideoAdapter, position: Int) {
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                MyKaraokeFragment::class.qualifiedName!!,
                MyKaraokeScopedData::class.qualifiedName!!,
                MySingleWorkFragment::class.qualifiedName!!,
                position,
            ),
            true
        ) { fragment -> (fragment as VideoPlayerViewPagerFragment).setItemDeletePolicy(this) }
    }

    fun showWorks(works: List<MyWork>) {
        // The tab badge comes from the scoped data's sum, not from the size of works.
        MineTabs.updateTabSum(
            getViewModel().arguments.tabIndex,
            presenter.myKaraokeScopedData.getSum()
        )
        userVideoAdapter.videos = works.map { it.toUserVideo() }
        userVideoAdapter.notifyDataSetChanged()
    }

    override fun canDelete(position: Int): Boolean {
        // Missing data or an out-of-range position answers false, so position 5 with three works
        // gives false. Otherwise the tab's work cache decides from the video id and the deleted
        // flag.
        val value = getViewModel().dataLiveData.value ?: return false
        val work = value.getOrNull(position) ?: return false
        val cache = MyWorkManager.getCache(
            getViewModel().arguments.tabIndex
        )
        return cache.isHidden(work.video.id, work.video.deleted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class always receives null, never the saved bundle.
        super.onCreate(null)
        userVideoAdapter = UserVideoAdapter(this, emptyList()) { adapter, index ->
            onItemClicked(adapter, index)
        }
        // Registration follows the fragment rather than its view, so events still mark the data
        // stale while the view is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Detaches the longer-lived adapter from the RecyclerView of the view being destroyed.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(ev: LoginEvent) {
        getViewModel().stale = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(ev: LogoutEvent) {
        getViewModel().stale = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDeleteEvent(ev: WorkDeleteEvent) {
        getViewModel().stale = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkOnTopEvent(ev: WorkOnTopEvent) {
        getViewModel().stale = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(ev: WorkPublishEvent) {
        // A publish event counts only when it reports recordings.
        if (ev.hasRecordings) {
            getViewModel().stale = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkRecoverSuccessEvent(ev: WorkRecoverSuccessEvent) {
        getViewModel().stale = true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMineMyKaraokeFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        val layoutManager = GridLayoutManager(requireContext(), 3)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = userVideoAdapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val value = getViewModel().dataLiveData.value
                // Only an empty list stops here. When the value is null, the count below is 0 and
                // the check still calls loadMore.
                if (value?.isEmpty() == true) return
                val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                // With 30 works the threshold is 20, so loadMore runs once the last visible
                // position reaches 21. It runs again on every scroll callback after that.
                val totalItemCount: Int = getViewModel().dataLiveData.value?.size ?: 0
                // Start loading the next page when within 10 items of the end
                if (lastVisibleItem > totalItemCount - 10) {
                    presenter.loadMore()
                }
            }
        })

        getViewModel().dataLiveData.observe(viewLifecycleOwner) { showWorks(it) }
        // Fills the grid from the presenter's cache right away instead of waiting for the LiveData
        // to emit.
        showWorks(presenter.getCachedData())

        return bindingHolder.binding.root
    }
}

/*
 * Shows a user's karaoke works in a three-column grid that asks for more works as the user nears
 * the end, and opens a swipeable player when one is tapped. The adapter is created once in
 * onCreate and outlives each view: every new view attaches it, observes karaokeLiveData and seeds
 * the grid from the presenter. The presenter fills that live data, and the scroll listener asks it
 * for more pages. The opened player gets this fragment as its delete policy.
 */
package tv.solrozo.modules.main.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.databinding.MainUserKaraokeFragmentBinding

class UserKaraokeFragment : BaseScreenFragment<UserKaraokeArguments, UserKaraokeViewModel, UserKaraokePresenter>(), FragmentBehavior,
        ItemDeletePolicy {

    private val bindingHolder = ViewBindingHolder<MainUserKaraokeFragmentBinding>(this)

    /**
     * Returns false for every index, so the player pager opened from this screen allows no
     * deletions.
     */
    override fun canDelete(index: Int): Boolean {
        return false
    }

    private lateinit var adapter: UserVideoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here rather than per view, so the same adapter and its list survive view
        // recreation. Taps pass the adapter and the tapped position on to openPlayer.
        adapter = UserVideoAdapter(this, listOf()) { adapter: UserVideoAdapter, index: Int ->
            openPlayer(adapter, index)
        }

    }

    override fun onDestroyView() {
        // Detaches the adapter because the adapter outlives this view's list.
        this.bindingHolder.binding.listView.adapter = null

        super.onDestroyView()
    }

    private fun openPlayer(adapter: UserVideoAdapter, index: Int) {
        // The pager gets the tapped index and, as strings, the class names of this fragment, its
        // scoped data and the single-work screen. The callback hands the opened pager this
        // fragment as its delete policy.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                UserKaraokeFragment::class.java.name,
                UserKaraokeScopedData::class.java.name,
                UserSingleWorkFragment::class.java.name,
                index,
            ),
        ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@UserKaraokeFragment) }
    }

    override fun onCreateContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        bindingHolder.set(MainUserKaraokeFragmentBinding.inflate(inflater, container, false))

        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)

        bindingHolder.binding.listView.layoutManager = layoutManager

        bindingHolder.binding.listView.adapter = adapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // An empty or unset list means nothing has loaded yet, so no page is requested.
                if (getViewModel().karaokeLiveData.value?.isEmpty() == true) {
                    return
                }
                // Holds the last visible adapter position, not a count.
                val totalItemCount = layoutManager.findLastVisibleItemPosition()

                // When the last visible item is within the last 10 items of the list, load more items
                if (totalItemCount > (getViewModel().karaokeLiveData.value?.size ?: 0) - 10) {
                    presenter.loadMore()
                }
            }
        })


        getViewModel().karaokeLiveData.observe(viewLifecycleOwner) {
            showWorks(it!!)
        }
        // Fills the grid straight away from cached works. When there are none, getCurrentWorks
        // starts a reload, and its result arrives through the observer above.
        showWorks(presenter.getCurrentWorks())

        return bindingHolder.binding.root
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showWorks(uiModels: List<UserWork>) {
        // Each update replaces the whole list and redraws every item.
        adapter.videos = uiModels.map { it.toUserVideo() }
        adapter.notifyDataSetChanged()

    }
}

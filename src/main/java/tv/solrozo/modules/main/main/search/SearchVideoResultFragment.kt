/*
 * Shows one tab of video search results as a vertical list that fills from the view model's
 * LiveData and pages in more results while the user scrolls. A search arrives as a SearchEvent on
 * the EventBus; the presenter reloads its SearchWorkScopedData and posts the new list to the view
 * model, whose observer redraws the adapter. Tapping a user opens that user through
 * UserInfoManager, and tapping a video opens a pager player over the same scoped data at that
 * position.
 */
package tv.solrozo.modules.main.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.work.PlayableWork
import tv.solrozo.modules.main.components.work.SingleWorkFragment
import tv.solrozo.modules.main.databinding.MainSearchResultVideoFragmentBinding

class SearchVideoResultFragment : BaseScreenFragment<SearchVideoResultArguments, SearchVideoResultViewModel, SearchVideoResultPresenter>(),
    FragmentBehavior,
    ItemDeletePolicy {

    /**
     * Set in onCreateContentView, so updateVideos and the scroll listener may only run after that
     * call.
     */
    private val viewBinding = ViewBindingHolder<MainSearchResultVideoFragmentBinding>(this)

    // (the decompiled needsLogin() = false is the default: screens do not ask for login)

    // The scope named by arguments.scopeClass is created by the presenter on first use, so this
    // list, its presenter and the player opened from it share one SearchWorkScopedData.

    override fun canDelete(position: Int): Boolean {
        // The player opened from this list receives this fragment as its delete policy, so
        // returning false here keeps every search result from being deleted inside that player.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on the main thread for each posted SearchEvent while the fragment is registered. It
     * shows the loading state, then asks the presenter to reload with the event's words, and the
     * results come back through the view model's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(searchEvent: SearchEvent) {
        showLoading().apply {
        }.let {
            presenter.search(searchEvent.words)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so SearchEvents posted while this fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding.set(MainSearchResultVideoFragmentBinding.inflate(inflater, container, false))

        // Starts empty, and updateVideos swaps in the real list. The second callback passes the
        // tapped position so the player starts on that item, and it hands this fragment to the new
        // player as its item delete policy.
        val adapter = SearchVideoResultAdapter(
            this,
            emptyList(),
            { _, user, _ ->
                UserInfoManager.onUserSelected(screenNavigator, user)
            },
            { _, _, position ->
                screenNavigator?.openWithArguments(
                    VideoPlayerViewPagerFragment::class.java,
                    VideoPlayerViewPagerArguments(
                        getViewModel().arguments.scopeClass,
                        SearchWorkScopedData::class.java.name,
                        SingleWorkFragment::class.java.name,
                        position,
                    ),
                ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@SearchVideoResultFragment) }
            }
        )
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.binding.listView.layoutManager = linearLayoutManager
        viewBinding.binding.listView.adapter = adapter
        // Request the next page once the last visible item is within 10 of the end
        viewBinding.binding.listView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Despite its name, this holds the current result count. With 30 results the last
                // visible position must exceed 20, so positions 21 to 29 trigger loadMore on each
                // scroll callback; with no results, paging never starts.
                val adapter = getViewModel().getVideoList().value?.size ?: 0
                if (adapter == 0) return

                val lastVisibility = linearLayoutManager.findLastVisibleItemPosition()

                if (lastVisibility > adapter - 10) {
                    presenter.loadMore()
                }
            }
        })
        getViewModel().getVideoList().observe(viewLifecycleOwner, Observer {
            updateVideos(it)
        })

        // Draws the list the view model already holds, such as results kept in the shared scope
        // from an earlier visit, before the observer delivers its first value.
        updateVideos(presenter.getVideos())

        return viewBinding.binding.root
    }

    /**
     * Replaces the adapter's whole list and redraws all rows, so each page load rebinds every
     * visible item. An empty list, including the initial one before any search, also shows the
     * empty-result icon and message.
     */
    private fun updateVideos(videos: List<PlayableWork>) {
        viewBinding.binding.listView.run {
            (adapter as SearchVideoResultAdapter).videos = videos
            adapter?.notifyDataSetChanged()
        }

        if (videos.isEmpty()) {
            showMessageText(R.drawable.main_search_empty_icon, "很抱歉，没有找到相关结果")
        }
    }
}

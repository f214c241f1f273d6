/*
 * Shows a user's works in a three-column grid and opens a video player at the tapped item. One
 * adapter lives for the whole fragment and is reattached to each new view. The presenter fills the
 * view model's live data, which the fragment observes and renders, and scrolling near the end asks
 * the presenter for more.
 */
package tv.solrozo.modules.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.databinding.MainUserActivityFragmentBinding

class UserActivityFragment : BaseScreenFragment<UserActivityArguments, UserActivityViewModel, UserActivityPresenter>(), FragmentBehavior, ItemDeletePolicy {

    companion object {

        fun presenter(fragment: UserActivityFragment): UserActivityPresenter {
            return fragment.presenter
        }

        fun viewModel(fragment: UserActivityFragment): UserActivityViewModel {
            return fragment.getViewModel()
        }

        fun onAdapterItemClicked(fragment: UserActivityFragment, adapter: UserVideoAdapter, position: Int) {
            fragment.apply {
                onItemClicked(
                    adapter = adapter,
                    position = position
                )
            }
        }
    }

    private fun onItemClicked(adapter: UserVideoAdapter, position: Int) {
        // The player gets this fragment's class, the scoped data class and the single-work class
        // by name, plus the tapped position, and this fragment as its delete policy.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                UserActivityFragment::class.java.name,
                UserActivityScopedData::class.java.name,
                UserSingleWorkFragment::class.java.name,
                position,
            ),
        ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@UserActivityFragment) }
    }

    private lateinit var adapter: UserVideoAdapter

    private val bindingHolder: ViewBindingHolder<MainUserActivityFragmentBinding> = ViewBindingHolder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once, before any view exists, so it survives view recreation; it starts empty.
        adapter = UserVideoAdapter(
            fragment = this,
            videos = emptyList(),
            onItemClickedListener = { adapter, position -> onAdapterItemClicked(this, adapter, position) })
    }

    /**
     * Every position reports false to the player opened from this list.
     */
    override fun canDelete(position: Int): Boolean {
        return false
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        bindingHolder.set(MainUserActivityFragmentBinding.inflate(inflater, container, false))

        val listManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager = listManager
        bindingHolder.binding.listView.adapter = adapter

        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val list = getViewModel().liveData.value

                // An empty list stops here, but a list with no value yet continues with a total of
                // 0.
                if (list != null && list.isEmpty()) {
                    return
                }

                val lastCompletelyVisibleItem =
                    listManager.findLastVisibleItemPosition()

                val totalItemCount = getViewModel().liveData.value?.size ?: 0

                // Loads more once the last visible position passes ten from the end: with 30
                // items, position 21 gives 1 and loads, while position 20 gives 0 and does not.
                // With no value yet, even -1 for an empty grid gives 9 and loads.
                if (lastCompletelyVisibleItem - (totalItemCount - 10) > 0) {
                    presenter.loadMore()
                }
            }
        })

        // Bound to the view's lifecycle, so each new view gets its own observer.
        getViewModel().liveData.observe(this.viewLifecycleOwner, Observer { value -> displayWorks(value) })

        // Shows held data at once; otherwise the presenter starts a reload and the grid stays
        // empty until the live data updates.
        displayWorks(presenter.getWorkList())

        return bindingHolder.binding.root
    }

    override fun onDestroyView() {
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    fun displayWorks(works: List<UserWork>) {
        val virtualWorks = works.map{ work -> work.toUserVideo() }
        // Needs a live view: after onDestroyView the list's adapter is null and this cast fails.
        val listAdapter : UserVideoAdapter = bindingHolder.binding.listView.adapter as UserVideoAdapter
        listAdapter.videos = virtualWorks
        listAdapter.notifyDataSetChanged()
    }
}

/*
 * Shows a user's works in a three-column grid fed by the view model's userWorks LiveData, and asks
 * the presenter for more once scrolling nears the end of the loaded list. The adapter is built in
 * onCreate with an empty list, attached to the list view in onCreateContentView and detached in
 * onDestroyView, so it outlives each view. Tapping a cell opens the video pager at that position
 * and registers this fragment as the pager's delete policy, which refuses every deletion.
 */
package tv.solrozo.modules.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.databinding.MainUserWorkFragmentBinding

class UserWorkFragment: BaseScreenFragment<UserWorkArguments, UserWorkViewModel, UserWorkPresenter>(),
    FragmentBehavior,
    ItemDeletePolicy {

    private val bindingHolder: ViewBindingHolder<MainUserWorkFragmentBinding>

    private lateinit var adapter: UserVideoAdapter

    init {
        bindingHolder = ViewBindingHolder(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, so a recreated view reuses it; the click lambda
        // forwards the tapped adapter and position to openVideoPlayer.
        adapter = UserVideoAdapter(this, listOf()) { userVideoAdapter: UserVideoAdapter, i: Int ->
            run {
                openVideoPlayer(userVideoAdapter, i)
            }
        }
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so the list view's reference to it is cleared
        // before the view is torn down.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingHolder.set(MainUserWorkFragmentBinding.inflate(inflater, container, false))

        val layoutManager = GridLayoutManager(this.requireContext(), 3)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = adapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val allList = getViewModel().userWorks.value
                // A known empty list never pages; a null value falls through and is treated as
                // size 0 below.
                if (allList != null && allList.isEmpty()) {
                    return
                }

                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val loadThreshold = 10
                // With 30 works, a last visible position of 21 beats 30 - 10 = 20 and triggers
                // loadMore; this check runs on every scroll event inside that zone.
                if (lastPosition > (getViewModel().userWorks.value?.size ?: 0) - loadThreshold) {
                    this@UserWorkFragment.presenter.loadMore()
                }
            }
        })

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        this.getViewModel().userWorks.observe(this.viewLifecycleOwner) { videos ->
            updateWorks(videos)
        }

        // Fills the grid with the view model's list if it has one; otherwise the presenter starts
        // a reload and the grid stays empty until the LiveData posts.
        updateWorks(this.presenter.cachedWorks)

        return bindingHolder.binding.root
    }

    /**
     * Handed to the video pager, which is told no item at any position may be deleted.
     */
    override fun canDelete(position: Int): Boolean {
        return false
    }

    private fun openVideoPlayer(adapter: UserVideoAdapter, position: Int) {
        // Nothing opens when screenNavigator is null; the callback receives the created fragment
        // and sets this fragment as its delete policy.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                UserWorkFragment::class.java.name,
                UserWorkScopedData::class.java.name,
                UserSingleWorkFragment::class.java.name,
                position,
            ),
        ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@UserWorkFragment) }
    }

    fun updateWorks(works: List<UserWork>) {
        // Reads the adapter back from the list view, so this works only while the binding is set,
        // after onCreateContentView.
        val adapter = bindingHolder.binding.listView.adapter as UserVideoAdapter
        adapter.videos = works.map { it.toUserVideo() }
        adapter.notifyDataSetChanged()
    }
}

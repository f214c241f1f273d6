/*
 * Shows a user's materials in a three-column grid and pages in more as the grid scrolls. The
 * adapter is built once and reattached to each new view. The presenter posts data to the view
 * model's materials LiveData, which the view observes and pushes into the adapter. Collection
 * changes arrive over EventBus, and tapping an item opens a video pager that reads the same scoped
 * data and may not delete anything.
 */
package tv.solrozo.modules.solrozo.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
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
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneUserFaceSceneFragmentBinding

class UserFaceMaterialFragment :
    BaseScreenFragment<UserFaceMaterialArguments, UserFaceMaterialViewModel, UserFaceMaterialPresenter>(),
    FragmentBehavior, ItemDeletePolicy {

    /**
     * Outlives the view: created in onCreate and attached again in each onCreateContentView.
     */
    private lateinit var adapter: UserMaterialAdapter
    private val bindingHolder = ViewBindingHolder<SolrozoSceneUserFaceSceneFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        this.adapter = UserMaterialAdapter(this, emptyList()) { adapter, position ->
            onItemClicked(adapter, position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter so it no longer refers to the destroyed RecyclerView.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    fun showMaterials(materials: List<UserMaterial>) {
        // Only valid while the view exists; after onDestroyView the adapter is null and this cast
        // throws.
        val adapter =
            bindingHolder.binding.listView.adapter as UserMaterialAdapter
        adapter.videos = materials.map { it.toUserMaterialVideo() }
        adapter.notifyDataSetChanged()
    }

    /**
     * Installed on the pager in onItemClicked, so no item there can be deleted.
     */
    override fun canDelete(position: Int): Boolean = false

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(
            SolrozoSceneUserFaceSceneFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = adapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val data = getViewModel().materials.value
                // An empty list stops paging but a null value does not: the threshold below
                // becomes -10, so even position -1 from an empty grid requests a page.
                if (data != null && data.isEmpty()) {
                    return
                }
                // Request the next page once the last visible item is within 10 of the end
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 30 materials, position 21 or later calls loadMore, once per scroll event
                // past that point.
                if (lastVisibleItemPosition > (getViewModel().materials.value?.size
                        ?: 0) - 10) {
                    presenter.loadMore()
                }
            }
        })
        // Shows cached data at once; if there is none, an empty grid is shown and the reload
        // result arrives through the observer below.
        showMaterials(presenter.getOrReloadMaterials())
        getViewModel().materials.observe(viewLifecycleOwner) { list ->
            showMaterials(list!!)
        }
        return bindingHolder.binding.root
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCollectEvent(event: MaterialCollectedEvent) {
        // Runs on a background thread and changes the matching cached item in place; no new list
        // is posted, so observers are not notified.
        getViewModel().materials.value?.let {
            it.find { it.id == event.materialId }?.apply {
                this.collected = event.collected
            }
        }
    }

    private fun onItemClicked(adapter: UserMaterialAdapter, position: Int) {
        // The pager gets the scope class names and start position to reach the same data; the
        // callback makes this fragment its delete policy.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                UserFaceMaterialFragment::class.java.name,
                UserFaceSceneScopedData::class.java.name,
                UserSingleMaterialFragment::class.java.name,
                position
            ),
            true
        ) { fragment ->
            (fragment as VideoPlayerViewPagerFragment).setItemDeletePolicy(this)
        }
    }
}

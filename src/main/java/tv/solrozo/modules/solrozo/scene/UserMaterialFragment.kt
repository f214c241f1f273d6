/*
 * Shows a user's materials in a three-column grid, asks for more as scrolling nears the end, and
 * opens a video player at a tapped position. The presenter loads through shared scoped data and
 * posts lists into the view model's LiveData. This fragment observes that LiveData and maps each
 * list to videos for one adapter. The adapter is built in onCreate and reattached each time the
 * view is recreated. An EventBus subscription held from onCreate to onDestroy updates collected
 * flags on the current list in place.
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
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneUserSceneFragmentBinding

class UserMaterialFragment :
    BaseScreenFragment<UserMaterialArguments, UserMaterialViewModel, UserMaterialPresenter>(),
    FragmentBehavior,
    ItemDeletePolicy {

    private val screenModel: UserMaterialViewModel
        get() = getViewModel()

    private val bindingHolder = ViewBindingHolder<SolrozoSceneUserSceneFragmentBinding>(this)

    lateinit var adapter: UserMaterialAdapter

    @Suppress("UNUSED_PARAMETER")
    private fun openVideoPlayer(adapter: UserMaterialAdapter, position: Int) {
        // Nothing opens when screenNavigator is null. The callback makes this fragment the
        // player's delete policy, so canDelete below decides, and it refuses every position.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                UserMaterialFragment::class.java.name,
                UserSceneScopedData::class.java.name,
                UserSingleMaterialFragment::class.java.name,
                position
            ), true
        ) { fragment ->
            (fragment as VideoPlayerViewPagerFragment).setItemDeletePolicy(this)
        }
    }

    override fun canDelete(position: Int): Boolean = false

    fun updateMaterials(materials: List<UserMaterial>) {
        // Reads the adapter from the list view, so it must run only after the binding is set in
        // onCreateContentView.
        val adapter = bindingHolder.binding.listView.adapter as UserMaterialAdapter
        val items = materials.map {
            it.toUserMaterialVideo()
        }
        adapter.videos = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on an EventBus background thread. An unknown id or a list not yet loaded is ignored,
     * and the flag is changed on the existing object without posting a new value.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCollectEvent(event: MaterialCollectedEvent) {
        val materials = screenModel.materials.value ?: return
        val material = materials.firstOrNull { it.id == event.materialId } ?: return
        material.collected = event.collected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        adapter = UserMaterialAdapter(this, emptyList()) { itemAdapter, position ->
            openVideoPlayer(itemAdapter, position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the list before the view goes away
        // and reattached on the next onCreateContentView.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(
            SolrozoSceneUserSceneFragmentBinding.inflate(inflater, container, false)
        )

        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = adapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (screenModel.materials.value?.isEmpty() == true) {
                    return
                }
                // Load more once the last visible item is within 10 of the end
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // With 30 materials the threshold is 20, so a last visible position of 21 triggers
                // loadMore. While the list is still null, the guard above doesn't return and the
                // threshold is -10.
                if (lastVisiblePosition > (screenModel.materials.value?.size
                        ?: 0) - 10
                ) {
                    presenter.loadMore()
                }
            }
        })

        // Fills at once from cached data when there is any. Otherwise getMaterials starts a
        // reload, and the result arrives through the observer below.
        updateMaterials(presenter.getMaterials())
        screenModel.materials.observe(viewLifecycleOwner) { materials ->
            updateMaterials(materials)
        }

        return bindingHolder.binding.root
    }
}

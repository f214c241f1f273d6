/*
 * Shows the user's materials in a three-column grid fed from the view model's LiveData, and asks
 * the presenter for another page when scrolling nears the end. Position 1 opens
 * UploadChooseMaterialFragment and positions from 2 open a video pager. Login and logout reload at
 * once, while tag, upload and delete events only set refreshPending for the presenter's next
 * getMaterials call.
 */
package tv.solrozo.modules.solrozo.scene

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.solrozo.modules.main.tabs.MineTabs

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.work.SetSceneTagsEvent
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialFragmentBinding

class MyMaterialFragment :
    BaseScreenFragment<MyMaterialArguments, MyMaterialViewModel, MyMaterialPresenter>(),
    FragmentBehavior {

    val viewBinding = ViewBindingHolder<SolrozoSceneMyMaterialFragmentBinding>(this)

    @SuppressLint("NotifyDataSetChanged")
    fun showMaterials(materials: List<MyMaterial>) {
        // Refreshes the tab's total from the scoped data's sum before the list itself is replaced.
        MineTabs.updateTabSum(getViewModel().arguments.tabIndex, presenter.myMaterialScopedData.getSum())
        with(viewBinding.binding.listView.adapter as MyMaterialAdapter) {
            this.materials = materials
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hands null to the base class in place of the saved state, so the base onCreate never
        // restores from it.
        super.onCreate(null)
        // Registration lasts for the whole fragment, not its view, and is undone in onDestroy; the
        // handlers below run on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, getMaterials returns the cached list and may start a reload
        // when the list is empty or refreshPending is set.
        if (hidden.not()) {
            showMaterials(presenter.getMaterials())
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding.set(SolrozoSceneMyMaterialFragmentBinding.inflate(inflater, container, false))
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = MyMaterialSpanSizeLookup(3)
        with(viewBinding.binding.listView) {
            setLayoutManager(layoutManager)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Only adapter positions 1, 2 and 3 get a 20 dp top gap; all others keep zero
                    // offsets.
                    if (position in 1..3) {
                        outRect.top = DisplayUtils.dpToPx(parent.context, 20f)
                    }
                }
            })
            adapter = MyMaterialAdapter(this@MyMaterialFragment, emptyList()) { _, position ->
                navigateToTab(position)
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val viewModel = getViewModel()
                    val listSize = viewModel.liveData.value?.size ?: 0
                    // Paging is skipped while the view model holds 6 or fewer items, or no list
                    // yet.
                    if (listSize <= 6) return
                    // With 20 items the threshold is 10, so a last visible position of 11 or more
                    // calls loadMore, on every such scroll event.
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Load the next page when the end of the list comes near
                    if (lastVisiblePosition > listSize - 10) {
                        presenter.loadMore()
                    }
                }
            })
        }
        val liveData = getViewModel().liveData
        // FunctionWrapper adapts the lambda to an Observer; bound to viewLifecycleOwner, it stops
        // delivering when the view is destroyed.
        liveData.observe(viewLifecycleOwner, FunctionWrapper { showMaterials(it) })
        // Shows any cached list at once; if a reload starts, its result comes later through the
        // observer above.
        showMaterials(presenter.getMaterials())
        return viewBinding.binding.root
    }

    private fun navigateToTab(position: Int) {
        when (position) {
            0 -> {
                // ignore
            }
            1 -> {
                val navigator = screenNavigator ?: return
                navigator.openWithArguments(UploadChooseMaterialFragment::class.java)
            }
            else -> {
                val navigator = screenNavigator ?: return
                // The material index is the adapter position minus 2, so position 2 opens the
                // first material and position 5 the fourth.
                navigator.openWithArguments(
                    VideoPlayerViewPagerFragment::class.java,
                    VideoPlayerViewPagerArguments(
                        MyMaterialFragment::class.java.name,
                        MyMaterialScopedData::class.java.name,
                        MySingleMaterialFragment::class.java.name,
                        position - 2
                    )
                )
            }
        }
    }

    /**
     * Login and logout reload immediately rather than waiting for the next showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        presenter.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        presenter.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSceneTagsEvent(event: SetSceneTagsEvent) {
        // Only marks the list stale; the reload happens in getMaterials the next time materials
        // are requested.
        getViewModel().refreshPending = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaterialUploadSucceedEvent(event: MaterialUploadSucceedEvent) {
        getViewModel().refreshPending = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaterialDeleteEvent(event: MaterialDeleteEvent) {
        getViewModel().refreshPending = true
    }
}

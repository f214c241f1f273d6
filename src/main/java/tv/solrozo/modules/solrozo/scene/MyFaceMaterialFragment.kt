/*
 * Shows the user's own face materials in a three-column grid and opens the player at the tapped
 * position. The view model's materials LiveData feeds submitMaterials, which also pushes the
 * scoped data's total to the tab chosen by tabIndex. Scrolling near the end asks the presenter for
 * the next page. Login and logout events from EventBus make the presenter reload, and becoming
 * visible again resubmits the presenter's current list.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.modules.main.tabs.MineTabs
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.FaceMaterialPlayerArguments
import tv.solrozo.components.ui.video.player.FaceMaterialPlayerFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyFaceMaterialFragmentBinding

class MyFaceMaterialFragment : BaseScreenFragment<
        MyFaceMaterialArguments, MyFaceMaterialViewModel, MyFaceMaterialPresenter
        >(), FragmentBehavior {

    private val viewBinding = ViewBindingHolder<SolrozoSceneMyFaceMaterialFragmentBinding>(this)

    private fun openPlayer(index: Int) {
        // The player finds its scope, scoped data and page fragment by these class names, so
        // renaming those classes changes the lookup keys.
        screenNavigator?.openWithArguments(
            FaceMaterialPlayerFragment::class.java,
            FaceMaterialPlayerArguments(
                MyFaceMaterialFragment::class.java.name,
                MyFaceMaterialScopedData::class.java.name,
                MySingleFaceMaterialFragment::class.java.name,
                index
            )
        )
    }

    fun submitMaterials(materials: List<MyMaterial>) {
        // The tab count comes from the scoped data's sum, not from the size of the list passed in.
        MineTabs.updateTabSum(
            getViewModel().arguments.tabIndex,
            presenter.myFaceMaterialScopedData.getSum()
        )
        viewBinding.binding.listView.adapter.apply {
            // The cast holds because onCreateContentView installs a MyFaceMaterialAdapter on this
            // list, and any other adapter would throw ClassCastException here.
            this as MyFaceMaterialAdapter
            // toList gives the adapter a new list instance, so later changes to the caller's list
            // do not alter what the adapter holds.
            submitList(materials.toList())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // savedInstanceState is not forwarded, so the base class always receives null here.
        super.onCreate(null)
        // Registration lasts from onCreate to onDestroy, so reload events also arrive while the
        // fragment is hidden or its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Resubmitting on show refreshes both the grid and the tab count, which may have
            // changed while the fragment was hidden.
            submitMaterials(presenter.materialList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        presenter.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        presenter.reload()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding.set(SolrozoSceneMyFaceMaterialFragmentBinding.inflate(inflater, container, false))
        // The grid has three columns per row, and the first-row spacing below relies on this
        // count.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        viewBinding.binding.listView.layoutManager = gridLayoutManager
        viewBinding.binding.listView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.apply {
                    // With three columns, adapter positions 0 to 2 form the first row; a removed
                    // view reports -1, which falls outside that range.
                    val position = parent.getChildAdapterPosition(view)
                    // Extra top spacing for the first row of the grid
                    if (position in 0..2) {
                        top = DisplayUtils.dpToPx(parent.context, 20F)
                    }
                }
            }
        })
        val adapter = MyFaceMaterialAdapter(this@MyFaceMaterialFragment)
        adapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener<MyMaterial> {
            override fun onClick(adapter: BaseQuickAdapter<MyMaterial, *>, view: View, position: Int) {
                openPlayer(position)
            }

        })
        viewBinding.binding.listView.adapter = adapter
        viewBinding.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the last visible item gets close to the end
                if ((getViewModel().materials.value?.size ?: 0) > 6 &&
                    (gridLayoutManager.findLastVisibleItemPosition() > (getViewModel().materials.value?.size ?: 0) - 10)){
                    // For example, with 30 materials loading starts once the last visible position
                    // exceeds 20, and with 6 or fewer scrolling never loads more. The check runs
                    // on every scroll callback, so loadMore can be called many times in a row.
                    presenter.loadMore()
                }
            }
        })
        // Because it is tied to viewLifecycleOwner, the observer stops when the view is destroyed
        // and gets the latest list again when a new view is created.
        getViewModel().materials.observe(viewLifecycleOwner) {
            submitMaterials(it)
        }
        presenter.materialList
        return viewBinding.binding.root
    }
}

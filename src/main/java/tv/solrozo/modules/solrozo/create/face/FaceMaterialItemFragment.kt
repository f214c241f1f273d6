/*
 * Shows one category's face materials as a list with pull-to-refresh and load-more, and opens a
 * preview when an item is tapped. The refresh and load-more callbacks set the refreshing flag and
 * ask the presenter to load. The presenter writes results into the view model's LiveData, and the
 * observers here end the matching indicator and submit the list to the adapter. A failed load
 * arrives as refreshEvent instead, which ends both indicators.
 */
package tv.solrozo.modules.solrozo.create.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemContent
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseFaceMaterialItemFragmentBinding

class FaceMaterialItemFragment :
    BaseScreenFragment<FaceMaterialItemArguments, FaceMaterialItemViewModel, FaceMaterialItemPresenter>() {
    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseFaceMaterialItemFragmentBinding>(this)

    private val adapter = FaceMaterialAdapter()

    /**
     * Records which kind of load is running, so the items observer knows whether to end the
     * refresh or the load-more indicator. It starts as true because the first load is a refresh.
     */
    private var refreshing = true

    override fun isInsetsHandled(): Boolean {
        return true
    }

    fun usesDefaultInsets(): Boolean {
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingHolder.set(
            SolrozoCreateChooseFaceMaterialItemFragmentBinding.inflate(
                layoutInflater, container, false
            )
        )

        bindingHolder.binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { itemAdapter, view, position ->
            onItemClick(itemAdapter, view, position)
        }
        bindingHolder.binding.refreshLayout.setOnRefreshListener { layout ->
            onRefresh(layout)
        }
        bindingHolder.binding.refreshLayout.setOnLoadMoreListener { layout ->
            onLoadMore(layout)
        }

        // Posting false after handling means that an observer attached later, such as one on a
        // recreated view, is not handed a stale error signal by LiveData.
        getViewModel().refreshEvent.observe(viewLifecycleOwner) { event ->
            if (event) {
                bindingHolder.binding.refreshLayout.finishRefresh()
                bindingHolder.binding.refreshLayout.finishLoadMore()
                getViewModel().refreshEvent.postValue(false)
            }
        }
        // Both refresh and load-more deliver the full accumulated list here, so submitList always
        // gets every loaded item and not only the newest page.
        getViewModel().items.observe(viewLifecycleOwner) { items ->
            if (refreshing) {
                bindingHolder.binding.refreshLayout.finishRefresh()
            } else {
                bindingHolder.binding.refreshLayout.finishLoadMore()
            }
            adapter.submitList(items)
        }

        // The first page is requested each time the content view is created.
        refreshing = true
        presenter.loadItems(refreshing)
        return bindingHolder.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun shouldInterceptBack(): Boolean {
        return false
    }

    private fun onItemClick(
        itemAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A null item ends the click without navigating.
        val item = itemAdapter.getItem(position) as SceneItemContent? ?: return
        openPreview(item)
    }

    private fun onRefresh(layout: RefreshLayout) {
        refreshing = true
        presenter.loadItems(refreshing)
    }

    private fun onLoadMore(layout: RefreshLayout) {
        // hasMore becomes false after an empty page. From then on the footer shows its
        // no-more-data state and no request is made.
        if (getViewModel().hasMore) {
            refreshing = false
            presenter.loadItems(refreshing)
        } else {
            bindingHolder.binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun openPreview(item: SceneItemContent) {
        // Uses the adapter's faceType rule: 0 sets isMan, 1 sets isFemale, 2 sets both.
        val isMan = item.isFace && (item.faceType == 0 || item.faceType == 2)
        val isFemale = item.isFace && (item.faceType == 1 || item.faceType == 2)
        screenNavigator?.openWithArguments(
            FaceMaterialPreviewFragment::class.java,
            FaceMaterialPreviewArguments(
                item.sceneId,
                item.cdnPlayUrl,
                isMan,
                isFemale
            )
        )
    }
}

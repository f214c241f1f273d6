/*
 * Shows a paged list of subtitle items for one type and renders whatever list the view model's
 * subtitles LiveData publishes. Loading goes through the presenter. The initial load and
 * pull-to-refresh start again from page one, while load-more asks for the next page only while
 * hasMore is true. The refreshing flag is set before each request so the observer knows whether to
 * end the refresh indicator or the load-more indicator when a list arrives. Tapping an item opens
 * a preview screen, and updateSelection marks the chosen item when the type matches.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSubtitleItemFragmentBinding

class SubTitleItemFragment : BaseScreenFragment<SubTitleItemArguments, SubTitleItemViewModel, SubTitleItemPresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseSubtitleItemFragmentBinding>(this)
    private val adapter = SubtitleAdapter()

    /**
     * Tells the observer which indicator to close: a refresh sets it true and a load-more sets it
     * false.
     */
    private var refreshing = true
    /**
     * Copied from the arguments in onCreate; updateSelection ignores calls while it is null or
     * carries a different type.
     */
    private var selectedType: Int? = null

    override fun isInsetsHandled(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedType = getViewModel().arguments.type
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SolrozoCreateChooseSubtitleItemFragmentBinding.inflate(layoutInflater, container, false)
        bindingHolder.set(binding)

        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as SubTitleItem? ?: return@setOnItemClickListener
            openPreview(item)
        }

        // Pull to refresh reloads from the first page
        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            presenter.loadSubtitleItem(true)
        }
        // Load the next page, or end the load-more state when nothing is left
        binding.refreshLayout.setOnLoadMoreListener {
            if (getViewModel().hasMore) {
                refreshing = false
                presenter.loadSubtitleItem(false)
            } else {
                // With hasMore false no request is made, so the observer never fires, and the
                // load-more indicator must be ended here.
                bindingHolder.binding.refreshLayout.finishLoadMore()
            }
        }

        getViewModel().subtitles.observe(viewLifecycleOwner) { subtitles ->
            if (refreshing) {
                bindingHolder.binding.refreshLayout.finishRefresh()
            } else {
                bindingHolder.binding.refreshLayout.finishLoadMore()
            }
            adapter.submitList(subtitles)
            // The presenter updates hasMore before it posts the list, so this reflects the page
            // just received.
            bindingHolder.binding.refreshLayout.setNoMoreData(!getViewModel().hasMore)
        }

        // The first load counts as a refresh, so the page resets to 1 and the observer finishes
        // the refresh indicator.
        refreshing = true
        presenter.loadSubtitleItem(refreshing)
        return binding.root
    }

    fun openPreview(item: SubTitleItem) {
        val navigator = screenNavigator ?: return
        val type = getViewModel().arguments.type
        // Compared against the adapter's current selectedId, so the preview knows whether this
        // item is already the chosen one.
        val isSelected = item.id == adapter.selectedId
        navigator.openWithArguments(SubTitlePreviewFragment::class.java, SubTitlePreviewArguments(type, item, isSelected))
    }

    fun updateSelection(type: Int, itemId: Int?) {
        if (selectedType == null || type != selectedType) return
        // A null itemId clears the selection by storing -1, and a full redraw covers both the old
        // and the new selected rows.
        adapter.selectedId = itemId ?: -1
        adapter.notifyDataSetChanged()
    }
}

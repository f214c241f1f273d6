/*
 * Shows a user's activity award records in a vertical list that pages in more records as the user
 * scrolls. The records list, the hasMore flag and the page counter live in
 * UserActivityRecordViewModel and are shared with UserActivityRecordPresenter. The presenter
 * fetches pages and writes the results into the view model's records LiveData. This fragment
 * observes that LiveData and pushes each list, with the inverted hasMore flag, into the adapter.
 * The binding must be stored in bindingHolder before any view setup reads it back.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainUserActivityRecordFragmentBinding

class UserActivityRecordFragment :
    BaseScreenFragment<UserActivityRecordArguments, UserActivityRecordViewModel, UserActivityRecordPresenter>() {

    private val bindingHolder = ViewBindingHolder<MainUserActivityRecordFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title is set before inflating; the light grey background comes from
        // getBackgroundColorOverride, on the screen's shared container rather than on this layout.
        this.setTitle("活动获奖记录")
        val binding = MainUserActivityRecordFragmentBinding.inflate(inflater, container, false)
        this.bindingHolder.set(binding)
        val recyclerViewLayoutManager = LinearLayoutManager(
            this.requireContext(),
            LinearLayoutManager.VERTICAL,
            false,
        )
        this.bindingHolder.binding.activityRecordRecyclerView.let {
            it.setLayoutManager(recyclerViewLayoutManager)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Positions at or beyond the current record count get no top offset, so only
                    // rows backed by a record are spaced 15dp apart.
                    val position = parent.getChildAdapterPosition(view)
                    val size = this@UserActivityRecordFragment.getViewModel()
                        .records
                        .value
                        ?.size      // Int?
                        ?: 0        // ?: 이면 size가 null일 경우 0 반환
                    if (position < size) {
                        outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 15.0f)
                    }
                }
            })

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 当滚动剩10个item时加载更多
                    val recordsSize = this@UserActivityRecordFragment.getViewModel().records.value?.size ?: 0
                    // Paging is skipped while fewer than 20 records are loaded, which also covers
                    // a first page that already returned everything.
                    if (recordsSize < 20) {
                        return
                    }
                    val lastVisibleItemPosition =
                        recyclerViewLayoutManager.findLastVisibleItemPosition()
                    // For example, with 30 records, last visible position 21 is greater than 20
                    // and triggers a load. The listener fires on every scroll step, so repeated
                    // calls are dropped by the presenter's loading flag.
                    if (lastVisibleItemPosition > recordsSize - 10) {
                        this@UserActivityRecordFragment.presenter.loadMoreRecords()
                    }
                }
            })

            it.adapter = HonorDetailActivityRecordAdapter()
        }
        // The observer is tied to the view lifecycle, so it is removed with the view and
        // re-registered when the view is created again.
        val liveRecords = this.getViewModel().records
        liveRecords.observe(this.getViewLifecycleOwner()) {
            bindRecords(it)
        }
        // A retained view model may already hold records, and those are bound straight away.
        // Otherwise the first page is requested, because records has no value yet.
        this.getViewModel().records.value?.let {
            bindRecords(it)
        } ?: run {
            presenter.loadRecords()
        }
        return this.bindingHolder.binding.root
    }

    /**
     * The whole list is replaced and redrawn. The footer state is derived from the view model, so
     * hasMore must be updated before records changes to show correctly.
     */
    private fun bindRecords(records: List<ActivityRecordModel>) {
        ((this.bindingHolder.binding.activityRecordRecyclerView.adapter) as HonorDetailActivityRecordAdapter).run {
            recordList = records
            val noMore = !this@UserActivityRecordFragment.getViewModel().hasMore
            this.noMore = noMore
            notifyDataSetChanged()
        }
    }

    // (the decompiled shouldShowBackButton() hook has no counterpart in BaseScreenFragment)

    override fun getBackgroundColorOverride(): Int? = Color.parseColor("#F5F5F5")
}

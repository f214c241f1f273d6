package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DisplayUtils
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
        // The title and the light grey background are set before inflating, on the screen's shared
        // container rather than on this layout.
        this.setTitle("活动获奖记录")
        this.containerView.setBackgroundColor(Color.parseColor("#F5F5F5"))
        val binding = MainUserActivityRecordFragmentBinding.inflate(inflater, container, false)
        this.bindingHolder.set(binding)
        val recyclerViewLayoutManager = LinearLayoutManager(
            this.requireContext(),
            LinearLayoutManager.VERTICAL,
            false,
        )
        this.bindingHolder.get().activityRecordRecyclerView.let {
            it.setLayoutManager(recyclerViewLayoutManager)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Only record rows get the 15dp top gap. A trailing "no more" row sits at
                    // position >= size, so it gets no gap.
                    val position = parent.getChildAdapterPosition(view)
                    val size = this@UserActivityRecordFragment.viewModel
                        .records
                        .value
                        ?.size      // Int?
                        ?: 0        // ?: 이면 size가 null일 경우 0 반환
                    if (position < size) {
                        outRect.top = DisplayUtils.dpToPx(BaseApplication.getAppContext(), 15.0f)
                    }
                }
            })

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 当滚动剩10个item时加载更多
                    val recordsSize = this@UserActivityRecordFragment.viewModel.records.value?.size ?: 0
                    // Paging starts only once 20 or more records are loaded. A shorter list never
                    // asks for more from scrolling.
                    if (recordsSize < 20) {
                        return
                    }
                    val lastVisibleItemPosition =
                        recyclerViewLayoutManager.findLastVisibleItemPosition()
                    // With 30 records, a load fires once the last visible position passes 20, i.e.
                    // about ten rows before the end. Repeated calls while a load runs are dropped
                    // by the presenter.
                    if (lastVisibleItemPosition > recordsSize - 10) {
                        this@UserActivityRecordFragment.presenter.loadMoreRecords()
                    }
                }
            })

            val entries = HonorDetailActivityRecordAdapter()
            it.adapter = entries
        }
        val liveRecords = this.viewModel.records
        liveRecords.observe(this.getViewLifecycleOwner()) {
            bindRecords(it)
        }
        // If records are already in the view model, they are shown straight away. Otherwise only
        // the first page is requested, and the observer above binds it when it arrives.
        this.viewModel.records.value?.let {
            bindRecords(it)
        } ?: run {
            presenter.loadRecords()
        }
        return this.bindingHolder.get().root
    }

    private fun bindRecords(records: List<ActivityRecordModel>) {
        ((this.bindingHolder.get().activityRecordRecyclerView.adapter) as HonorDetailActivityRecordAdapter).run {
            items = records
            // The adapter's footer state follows hasMore. It is rebound on every records update,
            // including the empty last page.
            val noMore = !this@UserActivityRecordFragment.viewModel.hasMore
            this.noMore = noMore
            notifyDataSetChanged()
        }
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }
}

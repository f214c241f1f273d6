/*
 * Shows a pull-to-refresh, paged list of gift work entries backed by MyAllGiftViewModel. The
 * refresh and load-more gestures set the refreshing flag before calling the view model. The
 * workList observer then reads that flag to decide which animation to end. Failures arrive on
 * loadFailed, which ends both animations.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.content.Intent

import tv.solrozo.base.BaseVMActivity
import tv.solrozo.modules.main.databinding.MainActivityMyGiftListBinding

class MyAllGiftListActivity :
    BaseVMActivity<MyAllGiftViewModel, MainActivityMyGiftListBinding>() {

    companion object {
        /**
         * Stores the three values under the same extra keys that the lazy properties below read
         * back.
         */
        fun start(context: Context, activityId: Int, workId: Int, finished: Boolean) {
            val intent = Intent(context, PersonGiftListActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("workId", workId)
            intent.putExtra("finished", finished)
            context.startActivity(intent)
        }
    }

    private val activityId: Int by lazy {
        intent.getIntExtra("activityId", 0)
    }
    private val workId: Int by lazy {
        intent.getIntExtra("workId", 0)
    }
    private val finished: Boolean by lazy {
        intent.getBooleanExtra("finished", true)
    }

    // true while the next list update comes from a refresh rather than a load-more
    private var refreshing = true

    private val adapter = MyAllGiftAdapter()

    private fun loadData() {
        refreshing = true
        viewModel.getEnterWorkList()
    }

    override fun initView() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvWorkList.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            viewModel.getEnterWorkList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // When the view model already knows there are no more pages, the footer shows
            // no-more-data at once and no request is made.
            if (viewModel.hasMore) {
                refreshing = false
                viewModel.loadMoreWorkList()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun observeData() {
        viewModel.workList.observe(this) {
            // The flag set before the request tells which animation this update ends; after a
            // load-more, hasMore decides whether the footer switches to no-more-data.
            if (refreshing) {
                binding.refreshLayout.finishRefresh()
            } else {
                if (viewModel.hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.loadFailed.observe(this) {
            if (it) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Reset to false so each failure is handled once, because LiveData replays its
                // last value to a newly registered observer.
                viewModel.loadFailed.postValue(false)
            }
        }
    }

    override fun initData() {
        observeData()
        loadData()
    }

    override fun initListeners() {
    }
}

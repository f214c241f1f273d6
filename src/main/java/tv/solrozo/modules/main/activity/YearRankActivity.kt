/*
 * Shows the yearly ranking as a list that loads further pages while scrolling. initData registers
 * the observer before asking the view model for the first page, and every new rankList value is
 * submitted to the adapter.
 */
package tv.solrozo.modules.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseVMActivity
import tv.solrozo.modules.main.databinding.MainActivityYearRankBinding

class YearRankActivity : BaseVMActivity<RankViewModel, MainActivityYearRankBinding>() {

    private val adapter = RankAdapter()

    override fun initData() {
        startObserve()
        viewModel.getRankList()
    }

    override fun initListeners() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvRankList.adapter = adapter
        binding.rvRankList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A list known to be empty stops here, but a null list falls through and counts as
                // size 0.
                if (viewModel.rankList.value?.isEmpty() == true) {
                    return
                }
                // Load the next page once the last visible item is within 10 of the end
                if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > (viewModel.rankList.value?.size
                        ?: 0) - 10) {
                    // With 20 items loaded, a last visible position above 10 triggers this, and it
                    // fires again on each scroll event while that holds.
                    viewModel.loadMoreRankList()
                }
            }
        })
    }

    private fun startObserve() {
        viewModel.rankList.observe(this) {
            adapter.submitList(it)
        }
    }

    override fun initView() {
    }
}

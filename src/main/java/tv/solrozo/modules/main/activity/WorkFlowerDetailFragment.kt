/*
 * Fragment that shows a paged list of flower records for one work in one activity. newInstance
 * packs the ids into arguments, and onCreate reads them back. initData requests the first page,
 * and scrolling near the end of the list requests more. The list is held in an
 * EnterWorkDetailViewModel scoped to the host activity, and its LiveData feeds the adapter.
 */
package tv.solrozo.modules.main.activity

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseVMFragment
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainFragmentWorkFlowerDetailBinding

class WorkFlowerDetailFragment :
    BaseVMFragment<MainFragmentWorkFlowerDetailBinding>(R.layout.main_fragment_work_flower_detail) {

    private val binding get() = getBinding() as MainFragmentWorkFlowerDetailBinding


    companion object {
        fun newInstance(
            workId: Int,
            activityId:Int,
            activityFinished: Boolean
        ): WorkFlowerDetailFragment {
            val fragment = WorkFlowerDetailFragment()
            val args = Bundle()
            args.putInt(ARG_WORK_ID, workId)
            args.putInt(ARG_ACTIVITY_ID, activityId)
            args.putBoolean(ARG_ACTIVITY_FINISHED, activityFinished)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_WORK_ID = "arg_work_id"
        private const val ARG_ACTIVITY_ID = "arg_activity_id"
        private const val ARG_ACTIVITY_FINISHED = "arg_activity_finished"
    }

    /**
     * These stay 0 when there are no arguments, so the loads would then ask for activity 0 and
     * work 0.
     */
    private var workId: Int = 0
    private var activityId: Int = 0
    /**
     * The view model is scoped to the host activity, so other fragments of that activity share the
     * same flowerList.
     */
    private val viewModel: EnterWorkDetailViewModel by activityViewModels()
    private val adapter = WorkFlowerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            workId = it.getInt(ARG_WORK_ID)
            activityId = it.getInt(ARG_ACTIVITY_ID)
        }
    }

    override fun initObservers() {
        viewModel.flowerList.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)
        }
    }

    override fun initViews() {
        binding.rvFlowerList.adapter = adapter
        binding.rvFlowerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A null list does not return here; its size then counts as 0, so the check below
                // becomes position > -10, which always passes.
                if (viewModel.flowerList.value?.isEmpty() == true) return
                // Throws ClassCastException if the list's layout manager is not a
                // LinearLayoutManager.
                val linearLayoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                val lastPositionVisible = linearLayoutManager.findLastVisibleItemPosition()
                // load the next page once the last visible item is within 10 of the end
                if (lastPositionVisible > (viewModel.flowerList.value?.size ?: 0) - 10) {
                    // This runs on every scroll callback past the threshold. For example, with 30
                    // items any last visible position above 20 calls it again.
                    viewModel.loadMoreWorkFlowerList(activityId, workId)
                }
            }
        })
    }

    override fun initData() {
        // Requests the first page, which reaches the adapter through the flowerList observer.
        viewModel.loadWorkFlowerList(activityId, workId)
    }
}

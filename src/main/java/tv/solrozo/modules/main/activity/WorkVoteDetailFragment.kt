/*
 * Shows a paged list of votes for one work within one activity. newInstance packs the ids into
 * arguments, and onCreate reads them back. initData starts loading through the activity-scoped
 * EnterWorkDetailViewModel, and initViews adds a scroll listener that asks it for more pages near
 * the end. initObservers pushes each voteList update into the adapter, so the ViewModel holds the
 * list and the fragment only renders it.
 */
package tv.solrozo.modules.main.activity

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseVMFragment
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainFragmentWorkVoteDetailBinding
import tv.solrozo.modules.main.main.FunctionObserver

class WorkVoteDetailFragment :
    BaseVMFragment<MainFragmentWorkVoteDetailBinding>(R.layout.main_fragment_work_vote_detail) {

    private val binding get() = getBinding() as MainFragmentWorkVoteDetailBinding


    /**
     * Scoped to the host activity, so all fragments of that activity share this instance and its
     * voteList.
     */
    private val viewModel: EnterWorkDetailViewModel by activityViewModels()
    private val adapter = WorkVoteAdapter()
    private var workId = 0

    private var activityId = 0

    companion object {
        const val ARG_WORK_ID = "arg_work_id"
        const val ARG_ACTIVITY_ID = "arg_activity_id"
        const val ARG_ACTIVITY_FINISHED = "arg_activity_finished"

        fun newInstance(workId: Int,activityId:Int,finished:Boolean): WorkVoteDetailFragment {
            val fragment = WorkVoteDetailFragment()
            val args = Bundle().apply {
                putInt(ARG_WORK_ID, workId)
                putInt(ARG_ACTIVITY_ID,activityId)
                putBoolean(ARG_ACTIVITY_FINISHED,finished)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so without arguments both ids stay 0.
        arguments?.let {
            workId = it.getInt(ARG_WORK_ID)
            activityId = it.getInt(ARG_ACTIVITY_ID)
        }
    }

    override fun initData() {
        viewModel.loadWorkVoteList(activityId, workId)
    }

    override fun initViews() {
        binding.rvVoteList.adapter = adapter
        binding.rvVoteList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val list = viewModel.voteList.value
                // Only an empty, non-null list stops paging here; a null list falls through with
                // size 0.
                if(list != null && list.isEmpty()) return
                val position =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val listSize = viewModel.voteList.value?.size ?: 0
                // Load the next page once the last 10 items come into view
                if (position > listSize - 10) {
                    viewModel.loadMoreWorkVoteList(activityId, workId)
                }
            }
        })
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.voteList.observe(viewLifecycleOwner, FunctionObserver({
            adapter.submitList(it)
        }))
    }
}

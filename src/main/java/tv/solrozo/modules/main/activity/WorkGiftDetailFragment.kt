/*
 * Shows the gifts given to one work in an activity and lets the user act on them. Arguments from
 * newInstance are read in onCreate. The list comes from the activity-scoped
 * EnterWorkDetailViewModel: initData loads the first page, scrolling asks for more pages, and
 * observing giftList feeds the adapter. Tapping a row opens that gift's list, and the send-back
 * button fetches the giver's entry and opens its video screen.
 */
package tv.solrozo.modules.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ToastHelper
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseVMFragment
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.work.GetWorkInfoResponse
import tv.solrozo.modules.main.databinding.MainFragmentWorkGiftDetailBinding
import tv.solrozo.modules.main.components.work.WorkSceneRequest

/**
 * 作品礼物详情页
 */
class WorkGiftDetailFragment :
    BaseVMFragment<MainFragmentWorkGiftDetailBinding>(R.layout.main_fragment_work_gift_detail) {

    private val binding get() = getBinding() as MainFragmentWorkGiftDetailBinding


    companion object {
        /**
         * Builds the fragment with its three arguments; onCreate reads them back under the same
         * keys, so the keys must stay in sync.
         */
        fun newInstance(
            workId: Int,
            activityId: Int,
            activityFinished: Boolean,
        ): WorkGiftDetailFragment {
            return WorkGiftDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_work_id", workId)
                    putInt("arg_activity_id", activityId)
                    putBoolean("arg_activity_finished", activityFinished)
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so giftList is shared with anything else using this activity's
     * EnterWorkDetailViewModel.
     */
    private val viewModel: EnterWorkDetailViewModel by activityViewModels()

    private var workId: Int = 0
    private var activityId: Int = 0
    /**
     * Defaults to true, and onCreate also reads it with a true fallback, so a missing argument
     * blocks sending back.
     */
    private var activityFinished = true

    private val giftAdapter = WorkGiftAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            workId = it.getInt("arg_work_id")
            activityId = it.getInt("arg_activity_id")
            activityFinished = it.getBoolean("arg_activity_finished", true)
        }

        // 礼物项点击事件
        giftAdapter.setOnItemClickListener { _, _, position ->
            val gift = giftAdapter.getItem(position) ?: return@setOnItemClickListener
            openGiftList(gift)
        }

        // 回赠作品点击事件
        giftAdapter.addOnItemChildClickListener(R.id.btnSendBack) { _, _, position ->
            val gift = giftAdapter.getItem(position) ?: return@addOnItemChildClickListener
            sendBack(gift)
        }
    }

    override fun initData() {
        // Uses the ids read in onCreate, which runs before this.
        viewModel.loadWorkGiftList(activityId, workId)
    }

    override fun initViews() {
        binding.rvGiftList.adapter = giftAdapter

        // 监听滚动，实现分页数据加载
        binding.rvGiftList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skips paging while the list is known to be empty.
                if (viewModel.giftList.value?.isEmpty() == true) {
                    return
                }
                // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Loads more once the last visible row is within ten of the end. For 30 items the
                // threshold is 20, so row 21 triggers it. This runs on every scroll callback past
                // that point.
                if (lastVisibleItemPosition > (viewModel.giftList.value?.size
                        ?: 0) - 10) {
                    viewModel.loadMoreWorkGiftList(activityId, workId)
                }
            }
        })
    }

    override fun initObservers() {
        viewModel.giftList.observe(viewLifecycleOwner) {
            giftAdapter.submitList(it)
        }
    }

    // 回赠
    private fun sendBack(item: WorkGiftInfo) {
        // Finished activities allow no send-back. Only a toast is shown.
        if (activityFinished) {
            ToastHelper.postToast(requireContext(), "活动已结束")
            return
        }

        // A null or 0 join_work_id means the giver has no entry to send back to.
        val targetWorkId = item.join_work_id
        // 未报名参加，不可回赠
        if (targetWorkId == null || targetWorkId == 0) {
            ToastHelper.postToast(requireContext(), "对方暂未参加活动")
            return
        }

        // Runs in the view model's scope rather than the fragment's. Any exception is only
        // printed, and finally always hides the loading indicator.
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val response = NetworkManager.request(
                    WorkSceneRequest(targetWorkId),
                    GetWorkInfoResponse::class
                ).data

                // 跳转到目标作品详情
                val targetWork = response.scene.toPlayableWork(response.user, 0)
                // DefaultScreenActivity receives the JSON arguments and the root fragment class
                // through these two extra keys.
                val intent = Intent(requireContext(), DefaultScreenActivity::class.java)
                val bundle = Bundle().apply {
                    putString(
                        "DefaultScreenActivityArguments",
                        ActivityVideoArguments(
                            targetWork.video,
                            targetWork.id,
                        ).toJsonString()
                    )
                    putSerializable(
                        "DefaultScreenActivityRootFragmentClass",
                        ActivityVideoFragment::class.java
                    )
                }
                intent.putExtras(bundle)
                startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                hideLoading()
            }
        }
    }

    // 查看打赏列表
    fun openGiftList(
        gift: WorkGiftInfo,
    ) {
        // A giver without an entry is passed as work id 0.
        PersonGiftListActivity.start(
            requireContext(),
            activityId,
            workId,
            gift.user_id,
            gift.join_work_id ?: 0,
            activityFinished,
        )
    }
}

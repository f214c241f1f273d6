/*
 * Lists the gifts for an activity, work and sender taken from intent extras, with pull-to-refresh
 * and load-more paging run through PersonGiftViewModel. initData attaches the LiveData observers
 * and then requests the first page. The resetPaging flag, set before each request, tells the
 * giveList observer whether to finish a refresh or a load-more. giftInfo fills the sender summary,
 * and loadError closes both spinners. Tapping an item's send-back button fetches that item's
 * joined work and opens it through DefaultScreenActivity.
 */
package tv.solrozo.modules.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseVMActivity
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.work.GetWorkInfoResponse
import tv.solrozo.modules.main.databinding.MainActivityPersonGiftListBinding
import app.util2.ToastHelper
import tv.solrozo.modules.main.components.work.WorkSceneRequest

class PersonGiftListActivity : BaseVMActivity<PersonGiftViewModel, MainActivityPersonGiftListBinding>() {

    /**
     * The JVM getter is renamed so it does not clash with the getActivityId() method declared
     * below. A missing extra reads as 0.
     */
    @get:JvmName("activityIdExtra")
    private val activityId by lazy { intent.getIntExtra("activityId", 0) }

    @get:JvmName("workIdExtra")
    private val workId by lazy { intent.getIntExtra("workId", 0) }

    @get:JvmName("senderIdExtra")
    private val senderId by lazy { intent.getIntExtra("senderId", 0) }

    private val sendWorkId by lazy { intent.getIntExtra("sendWorkId", 0) }

    /**
     * Defaults to true when the extra is absent, so playSenderWork refuses to open works unless
     * the launcher passes finished = false.
     */
    private val finished by lazy { intent.getBooleanExtra("finished", true) }

    // true while the next list result comes from a refresh rather than a load-more
    private var resetPaging = true
    private val giftAdapter = PersonGiftAdapter()

    override fun initData() {
        // Observers are attached first. resetPaging is then set so the initial result is handled
        // as a refresh.
        observeData()
        resetPaging = true
        viewModel.getWorkGiveList(getActivityId(), getWorkId(), getSenderId())
    }

    override fun initView() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // getItem returns null for a position that no longer exists, and that ends the handler.
        giftAdapter.addOnItemChildClickListener(R.id.btnSendBack) { adapter, view, position ->
            val item = giftAdapter.getItem(position) ?: return@addOnItemChildClickListener
            playSenderWork(item)
        }
        binding.rvWorkList.adapter = giftAdapter
        // A refresh re-requests from the start. resetPaging makes its result finish the refresh
        // spinner.
        binding.refreshLayout.setOnRefreshListener {
            resetPaging = true
            viewModel.getWorkGiveList(getActivityId(), getWorkId(), getSenderId())
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // hasMore is checked before requesting, so when no more data exists the footer
            // switches to the no-more state without a network call.
            if (viewModel.hasMore) {
                resetPaging = false
                viewModel.loadMoreGiveList(getActivityId(), getWorkId(), getSenderId())
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun observeData() {
        // submitList replaces the adapter's items with result, so after a load-more the rows shown
        // are exactly the list the view model emits.
        viewModel.giveList.observe(this) { result ->
            if (resetPaging) {
                binding.refreshLayout.finishRefresh()
            } else {
                // hasMore is read after the page arrives, so the footer turns to no-more as soon
                // as the view model reports the last page.
                if (viewModel.hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            giftAdapter.submitList(result)
        }
        viewModel.giftInfo.observe(this) { result ->
            showSenderInfo(result)
        }
        // Which request failed is not tracked, so both spinners are finished. The flag is then
        // posted back to false; the observer ignores that false, and a stale true is not replayed.
        viewModel.loadError.observe(this) {
            if (it) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                viewModel.loadError.postValue(false)
            }
        }
    }

    private fun showSenderInfo(info: GiveUserInfo) {
        // The diamond icon appears only once sender info has arrived.
        binding.ivDiamond.visibility = View.VISIBLE
        Glide.with(this).load(info.user_image).into(binding.ivAvatar)
        binding.tvSenderName.text = info.user_name
        binding.tvTotal.text = info.diamond_amount.toString()
    }

    fun playSenderWork(item: WorkGiftInfo) {
        // A finished activity, and then a missing or zero join_work_id, each end the method with a
        // toast before any network call.
        if (isFinished()) {
            ToastHelper.instance.postToast(this, "活动已结束")
            return
        }
        val joinWorkId: Int = item.join_work_id ?: 0
        if (joinWorkId == 0) {
            ToastHelper.instance.postToast(this, "对方暂未参加活动")
            return
        }
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                // Any exception from the request or the conversion is only printed. finally
                // dismisses the loading indicator on both the success path and the failure path.
                val response = NetworkManager.request(
                    WorkSceneRequest(joinWorkId),
                    GetWorkInfoResponse::class,
                ).data
                // Only video.video and video.id from the converted work are passed on to the next
                // screen.
                val video = response.scene.toPlayableWork(response.user, 0)
                val intent = Intent(this@PersonGiftListActivity, DefaultScreenActivity::class.java)
                // The video arguments go in as a JSON string and the fragment as a Class, under
                // the keys DefaultScreenActivity is given.
                intent.putExtras(Bundle().apply {
                    putString(
                        "DefaultScreenActivityArguments",
                        ActivityVideoArguments(video.video, video.id).toJsonString(),
                    )
                    putSerializable(
                        "DefaultScreenActivityRootFragmentClass",
                        ActivityVideoFragment::class.java
                    )
                })
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                dismissLoading()
            }

        }
    }

    private fun getActivityId(): Int {
        return activityId
    }

    private fun getWorkId(): Int {
        return workId
    }

    fun getSenderId(): Int {
        return senderId
    }

    fun isFinished(): Boolean {
        return finished
    }

    companion object {
        /**
         * Stores each argument under the same key its lazy property reads back; a misspelled key
         * would make that property fall back to its default.
         */
        fun start(
            context: Context,
            activityId: Int,
            workId: Int,
            senderId: Int,
            sendWorkId: Int,
            finished: Boolean,
        ) {
            val intent = Intent(context, PersonGiftListActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("workId", workId)
            intent.putExtra("senderId", senderId)
            intent.putExtra("sendWorkId", sendWorkId)
            intent.putExtra("finished", finished)
            context.startActivity(intent)
        }
    }

    override fun initListeners() {
    }
}

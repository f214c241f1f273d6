/*
 * Shows the user's entered works in a paged list with pull-to-refresh, backed by
 * EnterWorkViewModel. initData registers this activity on EventBus and observes the view model's
 * workList and loadError before making the first request. The refreshing flag is set before each
 * request and tells the workList observer which indicator to close: the refresh one or the
 * load-more one. Tapping an item either opens a detail screen or fetches the work's scene and
 * plays it in DefaultScreenActivity. A WorkDeleteEvent reloads the list from the first page.
 */
package tv.solrozo.modules.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseVMActivity
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.work.WorkDeleteEvent
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.work.GetWorkInfoResponse
import tv.solrozo.modules.main.databinding.MainActivityMyEnterWorkBinding
import tv.solrozo.modules.main.components.work.WorkSceneRequest

class MyEnterWorkActivity : BaseVMActivity<EnterWorkViewModel, MainActivityMyEnterWorkBinding>() {

    // True while the list is reloaded from the first page, false while loading more
    private var refreshing = true
    private val adapter: EnterWorkAdapter = EnterWorkAdapter()

    /**
     * Fetches the work's info by work_id in the view model's scope and converts the scene into a
     * playable work. It then passes the work's video and id as a JSON string, together with the
     * root fragment class, to DefaultScreenActivity. Any exception is only printed, and the
     * loading indicator is dismissed in finally on both paths.
     */
    private fun showVideo(data: EnterWorkInfo) {
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val request = WorkSceneRequest(data.work_id)
                val response =
                    NetworkManager.request(request, GetWorkInfoResponse::class).data as GetWorkInfoResponse
                val playableWork = response.scene.toPlayableWork(response.user, 0)
                val intent = Intent(this@MyEnterWorkActivity, DefaultScreenActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putString(
                        "DefaultScreenActivityArguments",
                        ActivityVideoArguments(playableWork.video, playableWork.id).toJsonString()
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

    private fun openDetail(data: EnterWorkInfo) {
        val intent = Intent(this, MyEnterWorkDetailActivity::class.java)
        intent.putExtra("workInfo", data)
        startActivity(intent)
    }

    /**
     * Unregisters before super, pairing with the register call in startObserve, so events stop
     * reaching a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Any deleted work triggers a reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDelete(event: WorkDeleteEvent) {
        reload()
    }

    private fun reload() {
        refreshing = true
        viewModel.getEnterWorkList()
    }

    override fun initView() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        adapter.addOnItemChildClickListener(R.id.workContainer) { _, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            openDetail(item)
        }
        adapter.addOnItemChildClickListener(R.id.ivWorkLogo) { _, _, position ->
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            showVideo(item)
        }
        binding.rvWorkList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            viewModel.getEnterWorkList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // When the view model reports no more pages, the footer is closed as finished and no
            // request is sent.
            if (viewModel.hasMore) {
                refreshing = false
                viewModel.loadMoreWorkList()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun startObserve() {
        EventBus.getDefault().register(this)
        viewModel.workList.observe(this) {
            // The branch depends on refreshing having been set before the request that produced
            // this list.
            if (refreshing) {
                binding.refreshLayout.finishRefresh()
            } else {
                if (viewModel.hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            adapter.submitList(it)
        }
        // On an error, both indicators are closed, because the flag alone does not show which kind
        // of load failed. The flag is then reset to false so the error is handled only once; the
        // later false value fails the check and does nothing.
        viewModel.loadError.observe(this) {
            if (it) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                viewModel.loadError.postValue(false)
            }
        }
    }

    override fun initData() {
        // Observers and the bus registration are set up before the first request so that its
        // result is received.
        startObserve()
        reload()
    }

    override fun initListeners() {
    }
}

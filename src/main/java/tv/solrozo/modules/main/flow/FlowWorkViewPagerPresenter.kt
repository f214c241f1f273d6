package tv.solrozo.modules.main.flow

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import cache.CacheWriter
import cache.DraftCache
import flowtab.FlowTabRegistry
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager

/**
 * Pages flow works into the view model, using the cursor returned by each response.
 */
class FlowWorkViewPagerPresenter : BasePresenter() {

    /**
     * 是否可以认为登录状态没有问题
     */
    fun isAccessible(): Boolean {
        // Logged in, or the tab does not need login.
        return AccountManager.isLoggedIn() || !viewModel().arguments.needLogin
    }

    fun loadInitialIfEmpty() {
        // A null list counts as empty.
        if (FlowTabRegistry.isFlowTab(viewModel().arguments.tabName) && viewModel().works.value.isNullOrEmpty()) {
            loadMore()
        }
    }

    fun loadMore() {
        viewModel().viewModelScope.launch {
            try {
                // These early returns still pass through finally, which clears loading.
                if (viewModel().loading) {
                    return@launch
                }

                if (!viewModel().hasMore) {
                    return@launch
                }

                if (!isAccessible()) {
                    return@launch
                }

                // An empty cached tab first shows the stored work without a request; hasMore stays
                // true, so the next call fetches.
                if (FlowTabRegistry.isCachedTab(viewModel().arguments.tabName)) {
                    if (viewModel().works.value.isNullOrEmpty()) {
                        val cache = DraftCache.get(FlowWorkCache::class)
                        val work = cache?.work
                        if (work != null) {
                            viewModel().works.postValue(listOf(work))
                            return@launch
                        }
                    }
                }
                viewModel().loading = true
                val request = FlowVideoListRequest(
                    urlPath = viewModel().arguments.urlPath,
                    cursor = viewModel().cursor,
                )
                val response = NetworkManager.request(request, FlowVideoListResponse::class).data

                // An empty page ends paging; the cursor is left unchanged.
                if (response.list.isEmpty()) {
                    viewModel().hasMore = false
                    return@launch
                }

                val list = response.list.map { FlowWorkMapper.toFlowWork(it) }

                if (FlowTabRegistry.isCachedTab(viewModel().arguments.tabName)) {
                    // Each fetched page overwrites the cache with its first work.
                    list.firstOrNull()?.let { CacheWriter.write(FlowWorkCache(it)) }
                }

                viewModel().cursor = response.seq
                // Builds a new list rather than mutating the one the adapter already holds.
                viewModel().works.value = viewModel().works.value.orEmpty().toMutableList().also { it.addAll(list) }
            } catch (e: Throwable) {
                // Any failure keeps paging open; the unchanged cursor retries the same page.
                viewModel().hasMore = true
            } finally {
                viewModel().loading = false
            }

        }
    }

    fun shouldLoadMore(position: Int): Boolean {
        if (!isAccessible()) {
            return false
        }

        val totalItemCount = viewModel().works.value.orEmpty().size
        // With 20 works this is true from position 16 on; with none it is always true.
        return position > totalItemCount - 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

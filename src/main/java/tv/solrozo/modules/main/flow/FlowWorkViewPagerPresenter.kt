/*
 * Loads flow works page by page into FlowWorkViewPagerViewModel and appends each page to works.
 * The loading, hasMore and login checks gate every load. On cached tabs, an empty list is first
 * filled with the single cached work instead of a network call. The cursor for the next request
 * comes from the seq value of the last response.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.base.CacheWriter
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.tabs.FlowTabs

class FlowWorkViewPagerPresenter : BasePresenter() {

    /**
     * 是否可以认为登录状态没有问题
     */
    fun isAccessible(): Boolean {
        // Logged-in users always pass; logged-out users pass only when the screen does not need
        // login.
        return AccountManager.isLoggedIn() || !(viewModel as FlowWorkViewPagerViewModel).arguments.needLogin
    }

    fun loadInitialIfEmpty() {
        if (FlowTabs.isFlowTab((viewModel as FlowWorkViewPagerViewModel).arguments.tabName) && (viewModel as FlowWorkViewPagerViewModel).works.value.isNullOrEmpty()) {
            loadMore()
        }
    }

    /**
     * The launch runs in viewModelScope, so a request still running when the view is rebuilt keeps
     * filling the same works.
     */
    fun loadMore() {
        (viewModel as FlowWorkViewPagerViewModel).viewModelScope.launch {
            // Outside try, so a call made while a page loads does not clear that page's loading in finally.
            if ((viewModel as FlowWorkViewPagerViewModel).loading) {
                return@launch
            }
            try {
                if (!(viewModel as FlowWorkViewPagerViewModel).hasMore) {
                    return@launch
                }

                if (!isAccessible()) {
                    return@launch
                }

                // The cached work is shown without a request, and cursor stays null. The next call
                // skips this branch, because works is no longer empty, and appends the first
                // network page after the cached work.
                if (FlowTabs.isCachedTab((viewModel as FlowWorkViewPagerViewModel).arguments.tabName)) {
                    if ((viewModel as FlowWorkViewPagerViewModel).works.value.isNullOrEmpty()) {
                        val cache = CacheWriter.load(FlowWorkCache::class)
                        val work = cache?.work
                        if (work != null) {
                            (viewModel as FlowWorkViewPagerViewModel).works.postValue(listOf(work))
                            return@launch
                        }
                    }
                }
                (viewModel as FlowWorkViewPagerViewModel).loading = true
                val request = FlowVideoListRequest(
                    urlPath = (viewModel as FlowWorkViewPagerViewModel).arguments.urlPath,
                    cursor = (viewModel as FlowWorkViewPagerViewModel).cursor,
                )
                val response = NetworkManager.request(request, FlowVideoListResponse::class).data

                // An empty page ends paging until login or logout sets hasMore back to true.
                if (response.list.isEmpty()) {
                    (viewModel as FlowWorkViewPagerViewModel).hasMore = false
                    return@launch
                }

                val list = response.list.map { FlowWorkMapper.toFlowWork(it) }

                if (FlowTabs.isCachedTab((viewModel as FlowWorkViewPagerViewModel).arguments.tabName)) {
                    // The first work of each fetched page is saved as the cache.
                    list.firstOrNull()?.let { CacheWriter.save(FlowWorkCache(it)) }
                }

                (viewModel as FlowWorkViewPagerViewModel).cursor = response.seq
                (viewModel as FlowWorkViewPagerViewModel).works.value = (viewModel as FlowWorkViewPagerViewModel).works.value.orEmpty().toMutableList().also { it.addAll(list) }
            } catch (e: Throwable) {
                (viewModel as FlowWorkViewPagerViewModel).hasMore = true
            } finally {
                (viewModel as FlowWorkViewPagerViewModel).loading = false
            }

        }
    }

    /**
     * With 20 works, position 16 returns true (16 > 15) and position 15 returns false; with no
     * works, any position from 0 up returns true.
     */
    fun shouldLoadMore(position: Int): Boolean {
        if (!isAccessible()) {
            return false
        }

        val totalItemCount = (viewModel as FlowWorkViewPagerViewModel).works.value.orEmpty().size
        return position > totalItemCount - 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

/*
 * Pages through visitor data. reload fetches page 1 and replaces the list, and loadMore appends
 * the next page. getVisitors returns the current list, or starts a reload when the list is empty.
 * All state lives in MyVisitorViewModel, and results reach observers asynchronously through its
 * visitors LiveData.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyVisitorPresenter : BasePresenter() {
    private val vm: MyVisitorViewModel
        get() = viewModel as MyVisitorViewModel

    /**
     * When nothing is loaded yet, this returns an empty list straight away rather than waiting.
     * The reload it starts delivers the data later through visitors.
     */
    fun getVisitors(): List<VisitorListResponseItem> {
        val value = (viewModel as MyVisitorViewModel).visitors.value
        if (value != null && value.isNotEmpty()) {
            return value
        } else {
            reload()
            return listOf()
        }
    }

    fun loadMore() {
        if ((viewModel as MyVisitorViewModel).loading) {
            // 已经在加载更多了
            return
        }
        (viewModel as MyVisitorViewModel).loading = true
        // The page is captured in the request so the callback can tell whether the view model's
        // page has changed since the call was made.
        val request = VisitorListRequest((viewModel as MyVisitorViewModel).page)
        NetworkManager.request(request, VisitorListResponse::class) { result ->
            try {
                val newList = result.getOrThrow().data.visitor
                (viewModel as MyVisitorViewModel).apply {
                    // 这次请求的数据已经作废,
                    if (request.page != (viewModel as MyVisitorViewModel).page) {
                        return@apply
                    }
                    if (newList.isEmpty()) {
                        hasMore = false
                    } else {
                        // This builds a new list instead of changing the current one, so 20 old
                        // items plus 20 new ones post a separate 40-item list.
                        visitors.postValue(
                            (visitors.value ?: listOf())
                                .run {
                                    toMutableList().apply {
                                        addAll(newList)
                                    }
                                }
                                .toList()
                        )
                        // The page advances only when items arrived, so an empty response leaves
                        // the page as it is.
                        page += 1
                    }
                }
            } catch (t: Throwable) {
                (viewModel as MyVisitorViewModel).hasMore = true
            } finally {
                (viewModel as MyVisitorViewModel).loading = false
            }
        }
    }

    fun reload() {
        // Page 1 replaces the whole list, and setting page to 2 makes the next loadMore continue
        // right after it.
        val request = VisitorListRequest(1)
        NetworkManager.request(request, VisitorListResponse::class) { result ->
            try {
                val visitors = result.getOrThrow().data.visitor
                (viewModel as MyVisitorViewModel).visitors.postValue(visitors)
                (viewModel as MyVisitorViewModel).page = 2
                (viewModel as MyVisitorViewModel).hasMore = true
            } catch (t: Throwable) {
                handleError(t)
            }
        }
    }
}

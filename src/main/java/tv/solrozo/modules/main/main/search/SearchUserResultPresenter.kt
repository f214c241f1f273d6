/*
 * Loads user search results for the fragment and keeps them in the view-model's users LiveData,
 * mirrored into a scoped data object found through the fragment's scope id. search replaces the
 * list and the seq cursor, and loadMore appends the next page requested with that cursor. The
 * view-model's loading and hasMore flags stop paging while a page is in flight or after an empty
 * page. onCreate must run first, because it sets the lateinit scopedData that search and loadMore
 * write.
 */
package tv.solrozo.modules.main.main.search

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.user.UserInfoManager

class SearchUserResultPresenter : BasePresenter() {
    private lateinit var scopedData: SearchUserResultScopedData

    fun search(word: String) {
        launchWithLoading { ->
            if (word.length == 0) {
                (viewModel as SearchUserResultViewModel).users.value = emptyList()
                (viewModel as SearchUserResultViewModel).hasMore = false
                return@launchWithLoading
            }

            // The null third argument means a first search is sent with no cursor.
            val request = SearchRequest("user", word, null)
            val httpResp = NetworkManager.request(request, UserSearchResponse::class)
            val resp = httpResp.data

            scopedData.data = resp.list
            var vm = (viewModel as SearchUserResultViewModel)
            vm.users.value = scopedData.data
            vm.seq = resp.seq
            vm.hasMore = true
        }
    }

    fun loadMore() {
        (viewModel as SearchUserResultViewModel).viewModelScope.launch {
            var vm = (viewModel as SearchUserResultViewModel)
            // The check and the set of loading happen before the request suspends, so repeated
            // scroll calls see loading as true and return.
            if (vm.loading || !vm.hasMore) {
                return@launch
            }

            vm.loading = true

            try {
                val request = SearchRequest("user", null, vm.seq)
                val httpResp = NetworkManager.request(request, UserSearchResponse::class)
                val resp = httpResp.data

                // Drop the page if the cursor changed while it was loading
                if (request.seq != vm.seq) {
                    return@launch
                }

                // An empty page marks the end of the results, so later loadMore calls return at
                // the guard.
                if (resp.list.isEmpty()) {
                    vm.hasMore = false
                    return@launch
                }

                // Builds a new list with the new items after the existing ones, so observers
                // receive a fresh list object.
                var oldData = vm.users.value.orEmpty().toMutableList()
                for (item in resp.list) {
                    oldData.add(item)
                }
                scopedData.data = oldData.toList()
                vm.users.value = scopedData.data
                vm.seq = resp.seq
                vm.hasMore = true
            } catch (err: Throwable) {
                // A failed page leaves hasMore true, so the next scroll tries the same cursor
                // again.
                vm.hasMore = true
            } finally {
                // Clears loading on every path, including the early returns above.
                vm.loading = false
            }
        }
    }

    /**
     * Shows loading around the follow request and invokes the callback with null on the main
     * thread only on success. On failure the error goes to handleError and the callback is not
     * called.
     */
    fun follow(userId: Int, callback: Function1<Throwable?, Unit>) {
        (viewModel as SearchUserResultViewModel).viewModelScope.launch {
            try {
                showLoading()
                UserInfoManager.follow(userId)
                withContext(Dispatchers.Main) { callback(null) }
            } catch (err: Throwable) {
                handleError(err)
            } finally {
                hideLoading()
            }
        }
    }

    fun currentUsers(): List<SearchUser> {
        return (viewModel as SearchUserResultViewModel).users.value ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var scopeKey: String? = scopedDataStoreManager.scopeRegistry().findScopeId(SearchUserResultFragment::class.java)
        if (scopeKey === null) {
            // Fails if no scope is registered for the fragment class, because the scoped data
            // cannot be found without it.
            throw RuntimeException()
        }
        scopedData = (scopedDataStoreManager.getScopedData(scopeKey, SearchUserResultScopedData::class.java) as SearchUserResultScopedData)

        var userListData: MutableLiveData<List<SearchUser>> = (viewModel as SearchUserResultViewModel).users
        // Seeds the LiveData from scoped data, so currentUsers returns any results already stored
        // before a new search runs.
        userListData.value = scopedData.data
    }
}

package tv.solrozo.modules.main.main.search

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.user.UserInfoManager

/**
 * Loads search results into the view model and keeps a copy in scoped data so it survives view
 * recreation.
 */
class SearchUserResultPresenter : BasePresenter() {
    private lateinit var scopedData: SearchUserResultScopedData

    fun search(word: String) {
        launchRequest { ->
            if (word.length == 0) {
                (viewModel() as SearchUserResultViewModel).userList().value = emptyList()
                (viewModel() as SearchUserResultViewModel).setHasMore(false)
                return@launchRequest
            }

            val request = ChooseTemplateListener("user", word, null)
            val httpResp = NetworkManager.request(request, UserSearchResponse::class)
            val resp = httpResp.data()

            scopedData.data = resp.list
            var vm = viewModel() as SearchUserResultViewModel
            vm.userList().value = scopedData.data
            vm.setSeq(resp.seq)
            // Paging stays enabled after a first page; only an empty later page turns it off.
            vm.setHasMore(true)
        }
    }

    fun loadMore() {
        viewModel().viewModelScope.launch {
            var vm = viewModel() as SearchUserResultViewModel
            // Guards against overlapping page requests and paging past the end.
            if (vm.isLoading() || !vm.hasMore()) {
                return@launch
            }

            vm.setLoading(true)

            try {
                val request = ChooseTemplateListener("user", null, vm.seq())
                val httpResp = NetworkManager.request(request, UserSearchResponse::class)
                val resp = httpResp.data()

                // Drop the page if the cursor changed while it was loading
                if (request.seq() != vm.seq()) {
                    return@launch
                }

                if (resp.list.isEmpty()) {
                    vm.setHasMore(false)
                    return@launch
                }

                // Appends to a copy so the list already given to observers is not changed in
                // place.
                var oldData = vm.userList().value.orEmpty().toMutableList()
                for (item in resp.list) {
                    oldData.add(item)
                }
                scopedData.data = oldData.toList()
                vm.userList().value = scopedData.data
                vm.setSeq(resp.seq)
                vm.setHasMore(true)
            } catch (err: Throwable) {
                // A failed page keeps paging enabled so the next scroll retries.
                vm.setHasMore(true)
            } finally {
                // Runs on every path, including the early returns, so loading never stays stuck
                // on.
                vm.setLoading(false)
            }
        }
    }

    fun follow(userId: Int, callback: Function1<Throwable?, Unit>) {
        viewModel().viewModelScope.launch {
            try {
                showLoading()
                UserInfoManager.follow(userId)
                // The callback runs on the main thread because it touches the view.
                runOnMainThread { -> callback(null) }
            } catch (err: Throwable) {
                handleError(err)
            } finally {
                hideLoading()
            }
        }
    }

    fun currentUsers(): List<SearchUser> {
        return (viewModel() as SearchUserResultViewModel).userList().value ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scope key ties the stored results to this fragment's route; without it there is
        // nowhere to keep them.
        var scopeKey: String? = screenContext().routeKeys().keyOf(SearchUserResultFragment::class.java)
        if (scopeKey === null) {
            throw RuntimeException()
        }
        scopedData = (screenContext().obtainScopedData(scopeKey, SearchUserResultScopedData::class.java) as SearchUserResultScopedData)

        var userListData: MutableLiveData<List<SearchUser>> = (viewModel() as SearchUserResultViewModel).userList()
        // Restores earlier results into a newly created view model.
        userListData.value = scopedData.data
    }
}

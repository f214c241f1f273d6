/*
 * Loads fan-list pages into MyFansViewModel and sends follow requests for rows. reload fetches
 * page 1 and replaces the list, while loadMore appends the page stored in the view model and
 * advances that counter. Both share the page, hasMore and loading fields. follow runs in the view
 * model's coroutine scope, with the loading indicator shown around it.
 */
package tv.solrozo.modules.main.mine

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.components.ui.UserData

class MyFansPresenter(): BasePresenter() {

    fun follow(userId : Int, callback : (error : Throwable?) -> Unit) {
        (viewModel as MyFansViewModel).viewModelScope.launch {
            try {
                showLoading()
                UserInfoManager.follow(userId)
                withContext(Dispatchers.Main) {
                    callback(null);
                }
            } catch (e: Throwable) {
                // On failure the callback is skipped, so the caller only hears about successful
                // follows.
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun getUsers() : List<UserData> {
        val data = ((viewModel) as MyFansViewModel).users.value;
        if (data == null || data.isEmpty()) {
            reload();
            return emptyList();
        }
        return data;
    }

    fun loadMore() {
        val vm = viewModel as MyFansViewModel;
        // Only one page request runs at a time. The finally block clears the flag whatever the
        // outcome.
        if (vm.loading) {
            return
        }
        vm.loading = true;
        val request = GetFanListRequest(vm.page)
        NetworkManager.request(request, FanListResponse::class) { it ->
            try {
                val response = it.getOrThrow();
                val data = response.data.list;
                // Ignore results for a page that is no longer the current one
                if (request.page == vm.page) {
                    if (data.isEmpty()) {
                        vm.hasMore = false
                    } else {
                        // Builds a new list from the current value plus the mapped page, so
                        // observers get a fresh List rather than a mutated one.
                        vm.users.postValue(vm.users.value.orEmpty().toMutableList().also {
                            it.addAll(data.map { f -> f.toUserData() });
                        }.toList());
                        vm.page++;
                    }
                }
            } catch (e: Throwable) {
                (viewModel as MyFansViewModel).hasMore = true;
            } finally {
                (viewModel as MyFansViewModel).loading = false;
            }
        }
    }

    fun reload() {
        val request = GetFanListRequest(1)
        NetworkManager.request(request, FanListResponse::class) { it ->
            try {
                val response = it.getOrThrow();
                val data = response.data.list;
                (viewModel as MyFansViewModel).users.postValue(data.map { f -> f.toUserData() });
                (viewModel as MyFansViewModel).page = 2;
                (viewModel as MyFansViewModel).hasMore = true;
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }
}

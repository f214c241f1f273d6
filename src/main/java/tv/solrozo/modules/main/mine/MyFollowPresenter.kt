/*
 * Runs the follow-list screen by reading and changing the state in MyFollowViewModel, which it
 * reaches by casting viewModel. reload fetches page 1, replaces the list and sets the next page to
 * 2. loadMore fetches vm.page, appends it and moves to the next page, using the loading flag so
 * only one loadMore request runs at a time. sendFlower and follow each send a single request: the
 * first posts the tapped position, and the second reports success through a callback on the main
 * thread.
 */
package tv.solrozo.modules.main.mine

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.components.ui.UserData
import tv.solrozo.components.user.UserInfoManager

class MyFollowPresenter: BasePresenter() {

    /**
     * An empty or unset list starts a reload and returns an empty list at once, so callers receive
     * the data later through followList.
     */
    fun getFollowItems(): List<UserData> {
        val list = (viewModel as MyFollowViewModel).followList.value
        if (list.isNullOrEmpty()) {
            reload()
            return listOf()
        }
        return list
    }

    fun loadMore() {
        val vm = (viewModel as MyFollowViewModel)
        if (vm.loading) {
            return
        }

        // This is set before the request, so repeated calls return early until the callback's
        // finally block clears it.
        vm.loading = true

        val request = FollowListRequest(vm.page)
        NetworkManager.request(request, FollowListResponse::class) {
            try {
                val data = it.getOrThrow()
                val list = data.data.list
                // Ignore responses for a page that is no longer the current one
                if (request.page == vm.page) {
                    // An empty page means there is no more data: hasMore turns false and page
                    // stays the same.
                    if (list.isEmpty()) {
                        vm.hasMore = false
                    } else {
                        // For example, with 20 items already loaded, a 10-item reply on page 3
                        // posts 30 items and makes page 4.
                        val old = vm.followList.value ?: listOf()
                        val new = mutableListOf<UserData>().apply {
                            addAll(old)
                            addAll(list.map { item -> item.toUserData() })
                        }
                        vm.followList.postValue(new.toList())
                        vm.page++
                    }
                }
            } catch (e: Throwable) {
                // A failure keeps hasMore true, so a later call retries the same page.
                vm.hasMore = true
            } finally {
                vm.loading = false
            }
        }
    }

    fun reload() {
        val vm = (viewModel as MyFollowViewModel)
        // Does not check or set loading, so it can overlap a running loadMore.
        val request = FollowListRequest(1)
        NetworkManager.request(request, FollowListResponse::class) {
            try {
                val data = it.getOrThrow()
                val list = data.data.list
                val new = list.map { t -> t.toUserData() }
                vm.followList.postValue(new)

                // Page 1 has just loaded, so the next loadMore asks for page 2.
                vm.page = 2
                vm.hasMore = true
            } catch (tr: Throwable) {
                handleError(tr)
            }
        }
    }

    fun sendFlower(holdUserId: Int, position: Int) {
        launchWithoutLoading {
            val vm = (viewModel as MyFollowViewModel)
            // Falls back to id 0 when there is no current account.
            val userId = AccountManager.currentAccount()?.id ?: 0
            NetworkManager.request(SendFlowerToHoldUserRequest(userId, SendFlowerType.FollowFragment, holdUserId), EmptyModel::class)
            vm.flowerPosition.postValue(position)
        }
    }

    /**
     * The callback runs only on success, with null, on the main thread; errors go to handleError
     * and the callback is never called.
     */
    fun follow(userId: Int, callback: (Throwable?) -> Unit) {
        (viewModel as MyFollowViewModel).viewModelScope.launch {
            try {
                showLoading()
                UserInfoManager.follow(userId)
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } catch (tr: Throwable) {
                handleError(tr)
            } finally {
                // Runs even on failure, so every showLoading is matched.
                hideLoading()
            }
        }
    }
}

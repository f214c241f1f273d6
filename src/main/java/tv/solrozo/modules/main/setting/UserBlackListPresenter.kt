/*
 * Keeps a paged list of blocked users in UserBlackListViewModel and switches a single user's block
 * state on or off. request loads page 1, replaces the whole list and sets paging to continue from
 * page 2. loadMore then appends later pages, and the view model's loading and canLoadMore flags
 * keep it from overlapping or running past the end. addOrDelete calls BlackListManager first and
 * updates the bean only after that call returns.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.account.BlackListRequest
import tv.solrozo.components.account.BlackUserBean
import tv.solrozo.components.account.GetBlackListRequestBody
import tv.solrozo.components.account.GetBlackUserResponse

class UserBlackListPresenter : BasePresenter() {

    fun addOrDelete(bean: BlackUserBean, callback: (Throwable?) -> Unit) {
        launchWithoutLoading {
            if (!bean.isInBlack) {
                BlackListManager.addToBlackList(bean.user_id)
                showMessage("已拉黑")
            } else {
                BlackListManager.removeFromBlackList(bean.user_id)
                showMessage("解除拉黑成功")
            }
            // The flag flips only after the manager call returns, so if that call throws, the bean
            // and the callback are left untouched here.
            bean.isInBlack = !bean.isInBlack
            callback.invoke(null)
        }
    }

    fun loadMore() {
        val vm = (viewModel as UserBlackListViewModel)
        // Skips the call while a page is still in flight, or once an empty page has ended the
        // list.
        if (vm.loading || !vm.canLoadMore) {
            return
        }
        vm.loading = true

        val body = BlackListRequest(vm.page)
        NetworkManager.request(body, GetBlackUserResponse::class) result@ { rawResult ->
            try {
                val response = rawResult.getOrThrow().data
                val users = response.list
                val currentBody = body.body as? GetBlackListRequestBody ?: return@result
                // For example, if the request asked for page 3 but request() has since reset
                // vm.page to 2, this result is dropped.
                if (currentBody.page != vm.page) {
                    // ignore outdated response
                    return@result
                }
                if (users.isEmpty()) {
                    vm.canLoadMore = false
                    vm.endReached.postValue(true)
                } else {
                    // Appends into the list the LiveData already holds and posts that same
                    // instance again.
                    val newList = vm.list.value ?: ArrayList()
                    newList.addAll(users)
                    vm.list.postValue(newList)
                    vm.page++
                }
            } catch (e: Throwable) {
                // allow retry
                vm.canLoadMore = true
            } finally {
                // Also runs on the early returns above, so a dropped response never leaves loading
                // stuck at true.
                vm.loading = false
            }
        }
    }

    fun request() {
        launchWithoutLoading {
            val body = BlackListRequest(1)
            val response = NetworkManager.request(body, GetBlackUserResponse::class).data
            val users = ArrayList<BlackUserBean>()
            users.addAll(response.list)
            val vm = (viewModel as UserBlackListViewModel)
            vm.list.postValue(users)
            // Page 1 has just been loaded, so the next loadMore asks for page 2.
            vm.page = 2
            vm.canLoadMore = true
            // a first page with fewer than 18 items means the end is reached
            if (users.size < 18) {
                vm.endReached.postValue(true)
            } else {
                vm.endReached.postValue(false)
            }
        }
    }

}

/*
 * Drives the coin screen. It pages coin records into the view model's records, loads withdrawal
 * coupons, fetches withdrawal info for the selected coupon and submits the withdrawal. All state
 * lives in the view model. The withdrawal calls return early until requestCouponList has filled
 * couponData.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyCoinPresenter : BasePresenter() {

    /**
     * Casts on every access, so a view model of another type throws ClassCastException.
     */
    private val vm: MyCoinViewModel
        get() = viewModel as MyCoinViewModel
    /**
     * 加载更多金币列表
     */
    fun loadMoreCoinList() {
        vm.viewModelScope.launch {
            // Drops overlapping calls and stops paging once a page comes back empty.
            if (vm.loading || !vm.hasMore)
                return@launch
            try {
                vm.loading = true
                val index = vm.pageIndex + 1
                // Snapshot taken before the request so a change to records during the wait can be
                // detected.
                val coinList = vm.records.value
                val response = NetworkManager.request(
                    CoinRecordListRequest(index),
                    QueryCoinRecordListResponse::class
                ).data
                if (response.value.isEmpty())
                    vm.hasMore = false
                else {
                    // Appends only if records still equals the snapshot. Example: pageIndex 2 and
                    // a reload lands meanwhile, so page 3 is discarded and pageIndex stays 2.
                    if (coinList == vm.records.value) {
                        vm.pageIndex = index

                        val newCoinList = vm.records.value?.toMutableList()
                        newCoinList?.addAll(response.value)
                        vm.records.value = newCoinList
                    }
                }
            } catch (e: Throwable) {
                // pageIndex was not advanced, so the next call retries the same page.
                vm.hasMore = true
            } finally {
                vm.loading = false
            }
        }
    }

    /**
     * 重新获取金币列表
     */
    fun reloadCoinList() {
        launchWithLoading {
            // Restarting at 0 means the next loadMoreCoinList asks for page 1.
            vm.pageIndex = 0
            val response = NetworkManager.request(
                CoinRecordListRequest(vm.pageIndex),
                QueryCoinRecordListResponse::class
            ).data
            vm.records.postValue(response.value)
        }
    }

    /**
     * 请求金币提现券列表
     */
    fun requestCouponList() {
        launchWithLoading {
            val response = NetworkManager.request(
                GetCoinWithdrawCouponRequest(),
                QueryCoinWithdrawCouponResponse::class
            ).data
            vm.couponData.postValue(response)
        }
    }

    /**
     * 显示提现弹窗
     */
    fun showWithdrawalPopupView() {
        // An out-of-range selectedCouponIndex sends a null coupon value rather than failing.
        val couponResult = vm.couponData.value ?: return
        val couponModel = couponResult.couponList.getOrNull(vm.selectedCouponIndex)
        vm.viewModelScope.launch {
            try {
                showLoading()
                val response = NetworkManager.request(
                    GetWithdrawInfoRequest(couponModel?.value),
                    WithdrawalInfoResponse::class
                ).data
                // The popup event fires only when the server returns a description.
                if (response.description.isNotEmpty())
                    vm.withdrawalEvent.fire(response)
            } catch (e: Throwable) {
                vm.errorEvent.fire(e.message ?: "")
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 提现
     */
    fun withDrawal() {
        val couponResult = vm.couponData.value ?: return
        val couponModel = couponResult.couponList.getOrNull(vm.selectedCouponIndex)
        launchWithLoading {
            NetworkManager.request(
                WithdrawRequest(couponModel?.value),
                EmptyModel::class
            ).data
            // Broadcasts success on the default EventBus, then shows a message and fires
            // closeEvent.
            EventBus.getDefault().post(WithdrawSuccessEvent())
            showMessage("提现成功")
            vm.closeEvent.fire(Unit)
        }
    }
}

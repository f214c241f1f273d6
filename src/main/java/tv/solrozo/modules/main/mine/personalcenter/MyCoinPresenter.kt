package tv.solrozo.modules.main.mine.personalcenter

import androidx.lifecycle.viewModelScope
import eventbus.EventBus
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class MyCoinPresenter : BasePresenter() {
    /**
     * 加载更多金币列表
     */
    fun loadMoreCoinList() {
        val viewModel = viewModel as MyCoinViewModel
        viewModel.viewModelScope.launch {
            // Guards against overlapping page loads; a call while loading or after the last page
            // does nothing.
            if (viewModel.isLoading() || !viewModel.hasMore())
                return@launch
            try {
                viewModel.setLoading(true)
                val index = viewModel.pageIndex() + 1
                val coinList = viewModel.coinList().value
                val response = NetworkManager.request(
                    QueryCoinRecordListRequest(index),
                    QueryCoinRecordListResponse::class
                ).data()
                // An empty page ends paging: hasMore stays false, so later calls return before
                // requesting.
                if (response.value.isEmpty())
                    viewModel.setHasMore(false)
                else {
                    // Only append when the list is still the one captured before the request; a
                    // reload during the request replaces it, and appending this page to the new
                    // list would mix pages.
                    if (coinList == viewModel.coinList().value) {
                        viewModel.setPageIndex(index)

                        val newCoinList = viewModel.coinList().value?.toMutableList()
                        newCoinList?.addAll(response.value)
                        viewModel.coinList().value = newCoinList
                    }
                }
            } catch (e: Throwable) {
                // A failed page leaves pageIndex unchanged, so the next call retries the same
                // page.
                viewModel.setHasMore(true)
            } finally {
                // Runs on success, failure and cancellation, so loading never stays stuck true.
                viewModel.setLoading(false)
            }
        }
    }

    /**
     * 重新获取金币列表
     */
    fun reloadCoinList() {
        val viewModel = viewModel as MyCoinViewModel
        launchRequest {
            // Reset before the request so the first page is index 0 and later loads continue from
            // 1.
            viewModel.setPageIndex(0)
            val response = NetworkManager.request(
                QueryCoinRecordListRequest(viewModel.pageIndex()),
                QueryCoinRecordListResponse::class
            ).data()
            viewModel.coinList().postValue(response.value)
        }
    }

    /**
     * 请求金币提现券列表
     */
    fun requestCouponList() {
        val viewModel = viewModel as MyCoinViewModel
        launchCouponRequest {
            val response = NetworkManager.request(
                QueryCoinWithdrawCouponRequest(),
                QueryCoinWithdrawCouponResponse::class
            ).data()
            viewModel.couponResult().postValue(response)
        }
    }

    /**
     * 显示提现弹窗
     */
    fun showWithdrawalPopupView() {
        val viewModel = viewModel as MyCoinViewModel
        // Without a loaded coupon result, neither popup nor withdrawal proceeds.
        val couponResult = viewModel.couponResult().value ?: return
        // An out-of-range selection gives null, and the request is sent with a null config id.
        val couponModel = couponResult.couponList.getOrNull(viewModel.selectedIndex())
        viewModel.viewModelScope.launch {
            try {
                showLoading()
                val response = NetworkManager.request(
                    WithdrawalInfoRequest(unionWithdrawalConfigId = couponModel?.value),
                    WithdrawalInfoResponse::class
                ).data()
                // An empty description posts no event, so no popup opens.
                if (response.description.isNotEmpty())
                    viewModel.withdrawalInfoEvent().post(response)
            } catch (e: Throwable) {
                viewModel.toastEvent().post(e.message ?: "")
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 提现
     */
    fun withDrawal() {
        val viewModel = viewModel as MyCoinViewModel
        val couponResult = viewModel.couponResult().value ?: return
        val couponModel = couponResult.couponList.getOrNull(viewModel.selectedIndex())
        launchRequest {
            NetworkManager.request(
                WithdrawRequest(unionWithdrawalConfigId = couponModel?.value),
                EmptyModel::class
            ).data()
            // Runs only when the request did not throw, so success is signalled only once.
            EventBus.getDefault().post(WithdrawSuccessEvent())
            showMessage("提现成功")
            viewModel.dismissEvent().post()
        }
    }
}

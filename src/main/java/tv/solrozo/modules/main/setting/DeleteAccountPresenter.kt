/*
 * Sends the account-deletion requests and publishes the resulting status. Delete and cancel each
 * send their request, show a message and then refetch the status. Every status fetch ends by
 * posting the response to the view model's statusLiveData, which the screen observes.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter

class DeleteAccountPresenter: BasePresenter() {
    fun cancelDeleteAccount() {
        launchWithoutLoading {
            NetworkManager.request(CancelDeleteAccountRequest(), EmptyModel::class).data
            this.showMessage("提交成功")
            this.loadStatus()
        }
    }

    fun deleteAccount() {
        launchWithoutLoading {
            NetworkManager.request(DeleteAccountRequest(), EmptyModel::class).data
            this.showMessage("提交成功")
            this.loadStatus()
        }
    }

    fun checkDeleteAccountStatus() {
        launchWithoutLoading {
            loadStatus()
        }
    }

    /**
     * postValue can be called off the main thread, and observers receive the latest posted value.
     */
    private suspend fun loadStatus() {
        val response = NetworkManager.request(DeleteAccountStatusRequest(), DeleteAccountStatusResponse::class).data
        (viewModel as DeleteAccountViewModel).statusLiveData.postValue(response)
    }
}

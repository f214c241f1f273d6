/*
 * Drives the activity video screen from the arguments held by its ActivityVideoViewModel. It
 * decides whether the signed-in account owns the video, and from that picks the original or CDN
 * URL and whether a local download file applies. Network calls run in the view model's coroutine
 * scope: the best-gift result is posted to bestGiftLiveData, and voting wraps its request in
 * loading, message and error handling. Every method casts viewModel, so it must already be an
 * ActivityVideoViewModel.
 */
package tv.solrozo.modules.main.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import java.io.File
import app.storage.SolrozoFiles

class ActivityVideoPresenter : BasePresenter() {

    /**
     * Sends an empty string and the video owner's id, which may be null. Failures are only
     * printed, so bestGiftLiveData keeps its earlier value.
     */
    fun loadBestGift(activityId: Int, workId: Int) {
        (viewModel as ActivityVideoViewModel).viewModelScope.launch {
            try {
                val userId = (viewModel as ActivityVideoViewModel).arguments.video.user?.id
                val response = NetworkManager.request(
                    BestGiftRequest(activityId, workId, "", userId),
                    GetWorkGiftDetailResponse::class,
                )
                (viewModel as ActivityVideoViewModel).bestGiftLiveData.postValue(response.data.best_gift)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the owner gets a download file, matching getVideoUrl's use of originUrl.
     */
    fun getCacheFile(): File? {
        return if (isOwnVideo()) SolrozoFiles.getDownloadFile((viewModel as ActivityVideoViewModel).arguments.video.originUrl) else null
    }

    fun getVideoUrl(): String {
        return if (isOwnVideo()) {
            (viewModel as ActivityVideoViewModel).arguments.video.originUrl
        } else {
            (viewModel as ActivityVideoViewModel).arguments.video.cdnUrl
        }
    }

    fun isOwnVideo(): Boolean {
        val user = (viewModel as ActivityVideoViewModel).arguments.video.user
        val currentUser = AccountManager.currentAccount()
        // A video without a user, or no signed-in account, counts as not owned.
        return user != null && currentUser != null && user.id == currentUser.id
    }

    fun voteWork(onSuccess: () -> Unit) {
        (viewModel as ActivityVideoViewModel).viewModelScope.launch {
            showLoading()
            // A video with no activity votes with activity id 0.
            try {
                NetworkManager.request(
                    ActivityVoteRequest(
                        (viewModel as ActivityVideoViewModel).arguments.video.activity?.activity_id ?: 0,
                        (viewModel as ActivityVideoViewModel).arguments.workId
                    ),
                    EmptyModel::class
                )
                showMessage("投票成功")
                // Runs only when the request did not throw. hideLoading in finally runs on both
                // paths.
                onSuccess()
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

}

package tv.solrozo.modules.main.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import storage.FileStore
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import java.io.File

class ActivityVideoPresenter : BasePresenter() {

    fun loadBestGift(activityId: Int, workId: Int) {
        viewModel.viewModelScope.launch {
            try {
                val userId = viewModel.arguments.video.user?.id
                val response = NetworkManager.request(
                    BestGiftRequest(activityId, workId, "", userId),
                    GetWorkGiftDetailResponse::class,
                )
                viewModel.bestGiftLiveData.postValue(response.data.best_gift)
            } catch (e: Throwable) {
                // Failure is only printed, so bestGiftLiveData keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    fun getCacheFile(): File? {
        // Only the owner's video maps to a local cache file; everyone else gets null.
        return if (isOwnVideo()) FileStore.getUrlFile(viewModel.arguments.video.originUrl) else null
    }

    fun getVideoUrl(): String {
        // Own videos play from originUrl, the same URL getCacheFile uses; others play from cdnUrl.
        return if (isOwnVideo()) {
            viewModel.arguments.video.originUrl
        } else {
            viewModel.arguments.video.cdnUrl
        }
    }

    fun isOwnVideo(): Boolean {
        val user = viewModel.arguments.video.user
        val currentUser = AccountManager.getAccount()
        // If either the video's user or the logged-in account is null, the video is not counted as
        // own.
        return user != null && currentUser != null && user.id == currentUser.id
    }

    fun voteWork(onSuccess: () -> Unit) {
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                NetworkManager.request(
                    ActivityVoteRequest(
                        viewModel.arguments.video.activity?.activity_id ?: 0,
                        viewModel.arguments.workId
                    ),
                    EmptyModel::class
                )
                showToast("投票成功")
                // Runs only after the request succeeds; hideLoading in finally runs after it on
                // every path.
                onSuccess()
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

}

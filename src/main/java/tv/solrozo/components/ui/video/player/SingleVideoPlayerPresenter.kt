package tv.solrozo.components.ui.video.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File
import tv.solrozo.base.BusinessException
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.User
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.work.AlbumSaveResult
import tv.solrozo.components.work.WorkManager

class SingleVideoPlayerPresenter : BasePresenter() {

    fun checkBindPhone(callback: (Throwable?) -> Unit) {
        // When binding is not required, the callback runs at once, without starting a coroutine.
        if (!viewModel.arguments.shouldBindPhone) {
            callback.invoke(null)
        } else {
            viewModel.viewModelScope.launch {
                try {
                    showProgress()
                    if (AccountManager.checkPhone()) {
                        hideProgress()
                        callback.invoke(null)
                        return@launch
                    }
                    hideProgress()
                    navigator?.router?.bindPhone {
                        // A false result from binding becomes a BusinessException, so the caller
                        // always gets a non-null error to stop on.
                        callback.invoke(if (it) null else BusinessException("没有绑定手机号"))
                    }
                } catch (throwable: Throwable) {
                    hideProgress()
                    callback.invoke(throwable)
                }
            }
        }
    }

    /**
     * This returns at once. onFinished runs later, and only on the logged-out path, with the
     * verification result.
     */
    fun checkLogin(onFinished: ((Boolean) -> Unit)? = null): Boolean {
        if (AccountManager.isLoggedIn) {
            return true
        } else {
            navigator?.router?.verifyPhone { onFinished?.invoke(it) }
            return false
        }
    }

    fun follow(user: User) {
        viewModel.viewModelScope.launch {
            try {
                // isPaused blocks repeat follow taps the same way and is cleared in finally on
                // every path.
                if (!viewModel.isPaused) {
                    viewModel.isPaused = true
                    if (!checkLogin()) {
                        return@launch
                    }
                    viewModel.followState.value =
                        UserInfoManager.followAndAwait(user.id)
                    showMessage("关注成功")
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                viewModel.isPaused = false
            }
        }
    }

    fun getUserFlowerAmount(callback: (Int) -> Unit) {
        launchWithLoading {
            callback.invoke(UserInfoManager.getUserFlowerAmount())
        }
    }

    fun giveFlower(user: User, amount: Int) {
        launchWithLoading {
            WorkManager.giveFlower(user.id, viewModel.arguments.video.id, amount)
            viewModel.toastMessage.value =
                WorkManager.getFlowerCountOrDefault(viewModel.arguments.video.id, viewModel.arguments.video.flowerCount)
        }
    }

    fun like() {
        viewModel.viewModelScope.launch {
            try {
                // isFavorite blocks a second tap while a request runs. The finally block always
                // clears it, even on the early return when the user is not logged in.
                if (!viewModel.isFavorite) {
                    viewModel.isFavorite = true
                    if (!checkLogin()) {
                        return@launch
                    }
                    //先本地更新点赞状态，再以服务端结果为准
                    val lastState = viewModel.shareSceneState.value.let { it == true }
                    var count = viewModel.commentCount.value ?: 0
                    viewModel.shareSceneState.value = !lastState
                    // Both branches stop at zero. For example, 5 becomes 4 when a like is removed
                    // and 6 when one is added, while 0 stays 0.
                    count = if (lastState) (count - 1).coerceAtLeast(0) else (count + 1).coerceAtLeast(0)
                    viewModel.commentCount.value = count
                    WorkManager.likeAndAwait(viewModel.arguments.video.id, count)
                        .let { viewModel.shareSceneState.value = it.isEnabled }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                viewModel.isFavorite = false
            }
        }
    }

    fun shareToDouyin(user: User, file: File) {
        launchWithLoading {
            // With no attached activity, nothing is shared and the count is left unchanged.
            val activity = fragment?.activity ?: return@launchWithLoading
            // The count is read once before sharing. When the callback gets null it posts that
            // value plus one, so 7 becomes 8. postValue lets the callback run on any thread.
            val count = viewModel.playerError.value ?: 0
            ShareUtils.shareWorkToDouyin(activity, user.id, viewModel.arguments.video.id, file) {
                if (it == null) {
                    viewModel.playerError.postValue(count + 1)
                }
            }
        }
    }

    fun shareToKuaiShou(data: AlbumSaveResult) {
        launchWithLoading {
            val activity = fragment?.activity ?: return@launchWithLoading
            val count = viewModel.playerError.value ?: 0
            ShareUtils.shareToKuaishou(activity, data.albumUri) {
                if (it == null) {
                    viewModel.playerError.postValue(count + 1)
                }
            }
        }
    }

    fun shareToWeixin(user: User, shareScene: WXShareScene) {
        launchWithLoading {
            val count = viewModel.playerError.value ?: 0
            ShareUtils.shareWorkToWeixin(user.id, viewModel.arguments.video.id, shareScene) {
                if (it == null) {
                    viewModel.playerError.postValue(count + 1)
                }
            }
        }
    }


    fun updateFollowState(user: User) {
        // Logged-out users and failed lookups both show as not followed, and no error is reported.
        if (!AccountManager.isLoggedIn) {
            viewModel.followState.postValue(FollowState.NotFollowed)
            return
        }
        viewModel.viewModelScope.launch {
            try {
                val result = UserInfoManager.getFollowStateOrRequest(user.id)
                viewModel.followState.postValue(result)
            } catch (e: Throwable) {
                viewModel.followState.postValue(FollowState.NotFollowed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isLoading = false
        //点赞
        val likeState = WorkManager.getLikeState(viewModel.arguments.video.id)
        // Cached like state takes priority, and the argument values are used only when nothing is
        // cached.
        viewModel.commentCount.value = likeState?.count ?: viewModel.arguments.video.likeCount
        viewModel.shareSceneState.value = likeState?.isEnabled ?: viewModel.arguments.video.liked
        //分享
        viewModel.playerError.value = viewModel.arguments.video.shareCount
        //评论
        viewModel.loadingState.value =
            WorkManager.getCommentCountOrDefault(viewModel.arguments.video.id, viewModel.arguments.video.commentCount)
        //送花
        viewModel.toastMessage.value =
            WorkManager.getFlowerCountOrDefault(viewModel.arguments.video.id, viewModel.arguments.video.flowerCount)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Drives the actions of a single-video player screen: login and phone checks, follow, like, giving
 * flowers and sharing. Results go into LiveData fields of SingleVideoPlayerViewModel. onCreate
 * seeds the like, share, comment and flower counts, preferring WorkManager's stored values and
 * falling back to those carried in the screen arguments. Most actions launch coroutines in the
 * view model's scope. Follow and like require login through checkLogin and use running flags on
 * the view model.
 */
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
    /**
     * Casts the generic viewModel on every access, so a screen wired with another view model type
     * throws ClassCastException here.
     */
    private val vm: SingleVideoPlayerViewModel get() = viewModel as SingleVideoPlayerViewModel


    /**
     * Passes null to callback when binding is not required or AccountManager.checkPhone()
     * succeeds. Otherwise it opens phone verification and passes a BusinessException if
     * verification ends false. Any thrown error is passed through after the loading indicator is
     * hidden.
     */
    fun checkBindPhone(callback: (Throwable?) -> Unit) {
        if (!vm.arguments.shouldBindPhone) {
            callback.invoke(null)
        } else {
            vm.viewModelScope.launch {
                try {
                    showLoading()
                    if (AccountManager.checkPhone()) {
                        hideLoading()
                        callback.invoke(null)
                        return@launch
                    }
                    hideLoading()
                    // If there is no navigator or gate, the ?. chain skips verification and
                    // callback is never invoked.
                    screenNavigator?.transitionGate?.verifyPhone {
                        callback.invoke(if (it) null else BusinessException("没有绑定手机号"))
                    }
                } catch (throwable: Throwable) {
                    hideLoading()
                    callback.invoke(throwable)
                }
            }
        }
    }

    /**
     * Returns true at once when logged in. Otherwise it starts phone verification and returns
     * false, and onFinished later receives the verification outcome. Callers in this class pass no
     * onFinished and just stop.
     */
    fun checkLogin(onFinished: ((Boolean) -> Unit)? = null): Boolean {
        if (AccountManager.isLoggedIn()) {
            return true
        } else {
            screenNavigator?.transitionGate?.verifyPhone { onFinished?.invoke(it) }
            return false
        }
    }

    fun follow(user: User) {
        vm.viewModelScope.launch {
            try {
                // isFollowRequestRunning blocks repeat follow taps the same way and is cleared in finally on
                // every path.
                if (!vm.isFollowRequestRunning) {
                    vm.isFollowRequestRunning = true
                    if (!checkLogin()) {
                        return@launch
                    }
                    // The server's answer replaces the follow state, and the success message shows
                    // only if that request does not throw.
                    vm.followState.value =
                        UserInfoManager.follow(user.id)
                    showMessage("关注成功")
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                vm.isFollowRequestRunning = false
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
            WorkManager.giveFlower(user.id, vm.arguments.video.id, amount)
            // Re-reads the count after giving, using the video's own flowerCount as the fallback
            // value.
            vm.flowerCount.value =
                WorkManager.getFlowerCount(vm.arguments.video.id, vm.arguments.video.flowerCount)
        }
    }

    fun like() {
        vm.viewModelScope.launch {
            try {
                // isLikeRequestRunning blocks a second tap while a request runs. The finally block always
                // clears it, even on the early return when the user is not logged in.
                if (!vm.isLikeRequestRunning) {
                    vm.isLikeRequestRunning = true
                    if (!checkLogin()) {
                        return@launch
                    }
                    //先本地更新点赞状态，再以服务端结果为准
                    val lastState = vm.isLiked.value.let { it == true }
                    var count = vm.likeCount.value ?: 0
                    vm.isLiked.value = !lastState
                    // With liked true and a count of 10 this yields 9. Unliking at 0 stays 0
                    // because of coerceAtLeast.
                    count = if (lastState) (count - 1).coerceAtLeast(0) else (count + 1).coerceAtLeast(0)
                    vm.likeCount.value = count
                    // The server's isEnabled overrides the optimistic isLiked, but likeCount keeps
                    // the locally computed value.
                    WorkManager.likeWork(vm.arguments.video.id, count)
                        .let { vm.isLiked.value = it.isEnabled }
                }
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                vm.isLikeRequestRunning = false
            }
        }
    }

    fun shareToDouyin(user: User, file: File) {
        launchWithLoading {
            // Without an attached activity the share is skipped with no message.
            val activity = fragment?.activity ?: return@launchWithLoading
            // The count is captured before sharing, so a share whose callback reports a null error
            // posts the captured value plus one, e.g. 5 becomes 6, or 1 when unset. postValue lets
            // the callback arrive on any thread.
            val count = vm.shareCount.value ?: 0
            ShareUtils.shareWorkToDouyin(activity, user.id, vm.arguments.video.id, file) {
                if (it == null) {
                    vm.shareCount.postValue(count + 1)
                }
            }
        }
    }

    fun shareToKuaiShou(data: AlbumSaveResult) {
        launchWithLoading {
            val activity = fragment?.activity ?: return@launchWithLoading
            // Same capture-then-increment as the Douyin share, but it shares the album URI from an
            // earlier save.
            val count = vm.shareCount.value ?: 0
            ShareUtils.shareWorkToKs(activity, data.albumUri) {
                if (it == null) {
                    vm.shareCount.postValue(count + 1)
                }
            }
        }
    }

    fun shareToWeixin(user: User, shareScene: WXShareScene) {
        launchWithLoading {
            // Same increment rule. No activity is needed for this path.
            val count = vm.shareCount.value ?: 0
            ShareUtils.shareWorkToWeixin(user.id, vm.arguments.video.id, shareScene) {
                if (it == null) {
                    vm.shareCount.postValue(count + 1)
                }
            }
        }
    }


    /**
     * Logged-out users are shown as not followed without a request. A failed lookup also falls
     * back to NotFollowed rather than reporting an error.
     */
    fun updateFollowState(user: User) {
        if (!AccountManager.isLoggedIn()) {
            vm.followState.postValue(FollowState.NotFollowed)
            return
        }
        vm.viewModelScope.launch {
            try {
                val result = UserInfoManager.getFollowStateOrRequest(user.id)
                vm.followState.postValue(result)
            } catch (e: Throwable) {
                vm.followState.postValue(FollowState.NotFollowed)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.isPlaybackStarted = false
        //点赞
        val likeState = WorkManager.findLikeState(vm.arguments.video.id)
        vm.likeCount.value = likeState?.count ?: vm.arguments.video.likeCount
        vm.isLiked.value = likeState?.isEnabled ?: vm.arguments.video.liked
        //分享
        vm.shareCount.value = vm.arguments.video.shareCount
        //评论
        vm.commentCount.value =
            WorkManager.getCommentCount(vm.arguments.video.id, vm.arguments.video.commentCount)
        //送花
        vm.flowerCount.value =
            WorkManager.getFlowerCount(vm.arguments.video.id, vm.arguments.video.flowerCount)
    }

    /**
     * Adds no teardown. Coroutines started here run in viewModelScope, which is cancelled when the
     * view model is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

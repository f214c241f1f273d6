/*
 * Drives a video player screen over a shared, paged video list. onCreate looks up the scoped list
 * data named by the screen arguments and publishes its items into the view model, and
 * requestMoreVideos pulls further pages as the viewer nears the end. Sharing first passes a login
 * gate and then a phone-binding check, and only then calls the chosen share target under a loading
 * indicator. Saving downloads the HD file to a temp file, inserts it into the album and hands the
 * file and URI to the caller. onCreate must run before requestMoreVideos, because it sets
 * videoListScopedData.
 */
package tv.solrozo.components.ui.video.player

import tv.solrozo.base.FileNameBuilder

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkSaveResult

class FaceMaterialPlayerPresenter : BasePresenter() {
    private val vm: FaceMaterialPlayerViewModel get() = viewModel as FaceMaterialPlayerViewModel


    /**
     * Assigned only in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var videoListScopedData: VideoListScopedData<ArgumentSource>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameter = vm.arguments
        // The cast is unchecked, so a scoped data class with another element type fails only
        // later, when its items are read.
        @Suppress("UNCHECKED_CAST")
        videoListScopedData = getScopedData(
            parameter.scopeClass,
            parameter.scopedDataClass
        ) as VideoListScopedData<ArgumentSource>
        vm.videos.value = videoListScopedData.getData()
    }

    /** 是否已接近列表末尾（最后 5 项以内） */
    fun isNearListEnd(position: Int): Boolean {
        // With 20 videos, positions 16 to 19 give true. With an empty or null list the threshold
        // is -5, so every non-negative position gives true.
        return position > (vm.videos.value?.size ?: 0) - 5
    }

    fun requestMoreVideos() {
        videoListScopedData.loadMore {
            // postValue lets this callback run on any thread.
            vm.videos.postValue(videoListScopedData.getData())
        }
    }

    /** 分享视频 */
    fun share(shareScene: ShareScene, videoData: VideoData) {
        checkLoginAndBindPhone {
            launchWithLoading {
                // With no current account the coroutine returns without sharing.
                val accountId = AccountManager.currentAccount()?.id ?: return@launchWithLoading
                val workId = videoData.id

                when (shareScene) {
                    ShareScene.Session -> ShareUtils
                        .shareWorkToWeixin(
                            accountId,
                            workId,
                            WXShareScene.Session
                        ) { it?.let { handleError(it) } }
                    ShareScene.Timeline -> ShareUtils
                        .shareWorkToWeixin(
                            accountId,
                            workId,
                            WXShareScene.Timeline
                        ) { it?.let { handleError(it) } }
                    ShareScene.DouYin -> ShareUtils
                        .shareWorkToDouyin(
                            activity,
                            accountId,
                            workId,
                            File("")
                        ) { it?.let { handleError(it) } }
                    ShareScene.Kuaishou -> {
                        val workFile = File("")
                        val workName = videoData.name
                        val workUri = WorkManager.copyToAlbum(context, workFile, workName)
                        ShareUtils.shareWorkToKs(activity, workUri) { it?.let { handleError(it) } }
                    }
                }
            }
        }
    }

    /** 保存视频 */
    fun download(videoData: VideoData, callback: (WorkSaveResult) -> Unit) {
        launchWithLoading {
            // 下载到本地文件
            val workFile = FileNameBuilder.newTempFile(
                videoData.hdCdnUrl.substringAfterLast(
                    '.',
                    ""
                ).trim().ifEmpty { "mp4" }
            )
            NetworkManager.downloadAwait(videoData.hdCdnUrl, workFile)
            // 拷贝到相册
            val workName = StringBuilder()
                .append(videoData.name)
                .append(UUID.randomUUID())
                .append('.')
                .append(workFile.extension)
                .toString()
            val workUri = MediaManager.insertVideoSuspend(
                context,
                workFile,
                workName
            )
            MediaManager.publishMediaFile(
                BaseApplication.instance,
                workUri
            )
            showMessage("已保存到相册")
            // Runs only after the download and the album insert both succeed.
            callback(WorkSaveResult(workFile, workUri))
        }
    }

    /** 先检测是否登录，未登录则登录，同时检测是否有绑定手机 */
    private fun checkLoginAndBindPhone(onSuccess: () -> Unit) {
        checkLogin {
            checkBindPhone(onSuccess)
        }
    }

    /** 检测是否有绑定手机 */
    private fun checkBindPhone(onBindPhone: () -> Unit) {
        // Uses the view model's scope with its own loading and error handling instead of
        // launchWithLoading.
        vm.viewModelScope.launch {
            showLoading()
            try {
                if (AccountManager.checkPhone(1)) {
                    onBindPhone()
                } else {
                    // With no navigator or gate, onBindPhone is never called.
                    screenNavigator?.transitionGate?.verifyPhone { bound ->
                        if (bound) onBindPhone()
                    }
                }
            } catch (error: Throwable) {
                handleError(error)
            } finally {
                // Hides the loading indicator even if checkPhone throws or the gate's answer is
                // still pending.
                hideLoading()
            }
        }
    }

    private fun checkLogin(onLoggedIn: () -> Unit) {
        val loginGate = screenNavigator?.transitionGate
        // A missing gate counts as passing, so onLoggedIn runs at once.
        if (loginGate == null || loginGate.isPhoneBound()) {
            onLoggedIn()
        } else {
            loginGate.verifyPhone { loggedIn ->
                if (loggedIn) onLoggedIn()
            }
        }
    }
}

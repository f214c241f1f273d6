package tv.solrozo.components.ui.video.player

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import storage.FileNameBuilder
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.social.ShareUtils
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkSaveResult

class FaceMaterialPlayerPresenter : BasePresenter<FaceMaterialPlayerArguments,
        FaceMaterialPlayerViewModel>() {

    lateinit var videoListScopedData: VideoListScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parameter = viewModel.parameter
        videoListScopedData = createScopedData(
            parameter.scopeClass,
            parameter.scopedDataClass
        )
        viewModel.videos.value = videoListScopedData.data
    }

    /** 是否已接近列表末尾（最后 5 项以内） */
    fun isNearListEnd(position: Int): Boolean {
        // True when position is in the last five slots. For a size of 10, positions 6 to 9
        // qualify. An empty list gives -5, so every position qualifies.
        return position > (viewModel.videos.value?.size ?: 0) - 5
    }

    fun requestMoreVideos() {
        videoListScopedData.loadMore {
            // postValue also works when the loadMore callback runs off the main thread.
            viewModel.videos.postValue(videoListScopedData.data)
        }
    }

    /** 分享视频 */
    fun share(shareScene: ShareScene, videoData: VideoData) {
        checkLoginAndBindPhone {
            launch {
                // With no account, sharing stops silently and shows no error.
                val faceId = AccountManager.getAccount()?.id ?: return@launch
                val modelId = videoData.id

                when (shareScene) {
                    ShareScene.Session -> ShareUtils
                        .shareWorkToWeixin(
                            faceId,
                            modelId,
                            WXShareScene.Session
                        ) { showError(it) }
                    ShareScene.Timeline -> ShareUtils
                        .shareWorkToWeixin(
                            faceId,
                            modelId,
                            WXShareScene.Timeline
                        ) { showError(it) }
                    ShareScene.DouYin -> ShareUtils
                        .shareWorkToDouyin(
                            activity,
                            faceId,
                            modelId,
                            File("")
                        ) { showError(it) }
                    ShareScene.Kuaishou -> {
                        val workFile = File("")
                        val workName = videoData.name
                        val workUri = WorkManager.copyToAlbum(context, workFile, workName)
                        ShareUtils.shareWorkToKs(activity, workUri) { showError(it) }
                    }
                }
            }
        }
    }

    /** 保存视频 */
    fun download(videoData: VideoData, callback: (WorkSaveResult) -> Unit) {
        launch {
            // 下载到本地文件
            val workFile = FileNameBuilder.createFile(
                videoData.hdCdnUrl.substringAfterLast(
                    '.',
                    ""
                ).trim().ifEmpty { "mp4" }
            )
            NetworkManager.download(videoData.hdCdnUrl, workFile)
            // 拷贝到相册
            val workName = StringBuilder()
                .append(videoData.name)
                .append(UUID.randomUUID())
                .append('.')
                .append(workFile.extension)
                .toString()
            val workUri = MediaManager.saveFileToAlbum(
                context,
                workFile,
                workName
            )
            MediaManager.notifyMediaScanner(
                BaseApplication.get(),
                workUri
            )
            showToast("已保存到相册")
            // The callback runs only after the download, album copy and media scan have all
            // returned.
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
        viewModel.viewModelScope.launch {
            showLoading()
            // hideLoading in finally runs whether the check passes, fails or throws. The
            // bind-phone flow may therefore still be open after loading hides.
            try {
                if (AccountManager.ensureBindPhone(1)) {
                    onBindPhone()
                } else {
                    // With no navigator, this call is skipped and onBindPhone never runs.
                    navigator?.loginGate?.bindPhone {
                        onBindPhone()
                    }
                }
            } catch (error: Throwable) {
                showError(error)
            } finally {
                hideLoading()
            }
        }
    }

    private fun checkLogin(onLoggedIn: () -> Unit) {
        val loginGate = navigator?.loginGate
        // A missing login gate is treated as logged in, so the action proceeds.
        if (loginGate == null || loginGate.isLoggedIn()) {
            onLoggedIn()
        } else {
            loginGate.login {
                onLoggedIn()
            }
        }
    }
}

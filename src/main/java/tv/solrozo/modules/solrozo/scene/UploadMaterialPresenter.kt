/*
 * Drives a scene-upload screen: it pulls a cover frame from the local video, checks phone binding,
 * then uploads the video and cover and submits their remote paths as a scene record. All results
 * live on the shared UploadMaterialViewModel, which every method casts viewModel to. getCover
 * fills thumbnail, width and height, and upload reads thumbnail to decide whether a cover is sent.
 * Upload reports through state (Upload, Submit, Succeed or Failed) and a progress value built from
 * the two file uploads plus a final 0.98 step.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.renderer.library.video.FFMpegVideoDecoder
import tv.solrozo.base.FileNameBuilder

class UploadMaterialPresenter : BasePresenter() {
    public fun getCover(callback: (error: Throwable?) -> Unit) {
        // An existing thumbnail is reused, so the video is decoded at most once while one is held.
        if ((viewModel as UploadMaterialViewModel).thumbnail != null) {
            callback(null)
            return
        }
        viewModel.viewModelScope.launch {
            showLoading()
            try {
                try {
                    withContext(Dispatchers.IO) {
                        val decoder = FFMpegVideoDecoder().init(
                            (viewModel as UploadMaterialViewModel).arguments.sceneInfo.scene_native_path
                        )
                        decoder.prepare()
                        val frame = decoder.nextFrame
                        // When the decoder yields no frame, thumbnail stays null and callback
                        // still receives null, so upload later skips the cover.
                        frame?.let {
                            (viewModel as UploadMaterialViewModel).run {
                                // The previous bitmap is recycled before being replaced so its
                                // pixel memory is released.
                                thumbnail?.recycle()
                                thumbnail = it.image
                                width = it.width
                                height = it.height
                            }
                            frame.destroy()
                            frame.__destroy__()
                        }
                        decoder.stop()
                        decoder.__destroy__()
                    }
                    callback(null)
                } catch (e: Throwable) {
                    callback(e)
                }
            } finally {
                // Loading is hidden on both success and failure, after the callback has run.
                hideLoading()
            }
        }
    }

    public fun queryBindPhone(callback: (error: Throwable?) -> Unit) {
        launchWithLoading {
            if (AccountManager.checkPhone()) {
                callback(null)
            } else {
                // The callback runs only when verification reports bound. If it reports false, or
                // if screenNavigator or transitionGate is null, the callback is never called.
                screenNavigator?.transitionGate?.verifyPhone { bound ->
                    if (bound) callback(null)
                }
            }
        }
    }

    public fun upload() {
        viewModel.viewModelScope.launch {
            val viewModel = viewModel as UploadMaterialViewModel
            try {
                val sceneInfo = viewModel.arguments.sceneInfo
                // A stored MD5 is preferred; otherwise the truncated MD5 of the local file is
                // computed. Either way it names the remote path.
                val md5 = sceneInfo.scene_md5
                    ?: MD5Utils.getTruncateMD5StringSuspend(File(sceneInfo.scene_native_path))
                val remotePath = ConfigManager.baseConfig.path.user_scene_hd.let {
                    FileNameBuilder.buildPath(
                        it, md5, sceneInfo.extName
                    )
                }
                viewModel.state.postValue(UploadState.Upload)
                viewModel.remotePath = remotePath
                // Suspends until the video upload finishes; an error rethrown from it lands in the
                // catch below.
                uploadFileProgress(remotePath, sceneInfo.scene_native_path)
                viewModel.thumbnail?.let { thumbnail ->
                    viewModel.logoPath = uploadCover(thumbnail)
                }
                val fileSize = File(sceneInfo.scene_native_path).length()
                viewModel.state.postValue(UploadState.Submit)
                // Duration is converted from milliseconds to seconds, e.g. 12500 becomes 12.5, and
                // both tags are sent in one array.
                val request = SceneUploadRequest(
                    SceneUploadRequestBody(
                        logo_path = viewModel.logoPath,
                        path = viewModel.remotePath,
                        md5 = md5,
                        duration = (sceneInfo.duration / 1000.0),
                        width = sceneInfo.width,
                        height = sceneInfo.height,
                        size = fileSize,
                        tags = arrayOf(viewModel.tag1, viewModel.tag2)
                    )
                )
                viewModel.progress.postValue(0.98)
                NetworkManager.request(request, SceneUploadResponse::class)
                viewModel.state.postValue(UploadState.Succeed)
            } catch (e: Throwable) {
                // Any error from hashing, either upload or the request ends here as Failed; the
                // throwable itself is not passed on.
                viewModel.state.postValue(UploadState.Failed)
            }
        }
    }

    /**
     * Maps the upload fraction into 0 to 0.8 of overall progress, e.g. 0.5 posts 0.4. Errors go to
     * handleError and are rethrown so the caller still fails.
     */
    suspend fun uploadFileProgress(targetPath: String, srcPath: String) {
        UploadManager.uploadFlowQiniu(
            UploadRequest(targetPath, srcPath)
        ).catch {
            handleError(it)
            throw it
        }.collect {
            (viewModel as UploadMaterialViewModel).progress.postValue(it * 0.8)
        }
    }

    private suspend fun uploadCover(cover: Bitmap): String {
        // A random UUID name gives each cover its own temp file.
        val tempFile = File(FileNameBuilder.tempDir, UUID.randomUUID().toString() + ".jpg")
        ImageUtils.saveBitmapSuspend(cover, tempFile, 90, Bitmap.CompressFormat.JPEG)
        // The remote name comes from the MD5 of the saved JPEG, so identical covers map to the
        // same path.
        val logoMD5 = MD5Utils.getTruncateMD5StringSuspend(tempFile)
        val logoRemotePath = FileNameBuilder.buildPath(
            ConfigManager.baseConfig.path.logo_path,
            logoMD5,
            "jpg"
        )
        // Cover progress posts 0.7 plus 0.15 of its fraction, so it spans 0.7 to 0.85.
        UploadManager.uploadFlowQiniu(
            UploadRequest(logoRemotePath, tempFile.absolutePath)
        ).catch {
            handleError(it)
            throw  it
        }.collect {
            (viewModel as UploadMaterialViewModel).progress.postValue(0.7 + it * 0.15)
        }
        return logoRemotePath
    }
}

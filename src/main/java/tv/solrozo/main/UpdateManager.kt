package tv.solrozo.main

import storage.AppFiles
import events.EventDispatcher
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.DownloadListener2
import tv.solrozo.base.http.DownloadRequest
import tv.solrozo.base.http.HttpResult
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.libraries.utils.Device
import tv.solrozo.libraries.utils.FileUtils

object UpdateManager {
    fun checkUpdate() {
        val app = BaseApplication.instanceOrNull
        val request = UpdateCheckRequest(app.versionCode, app.versionName)
        NetworkManager.post(request, UpdateResponse::class) {
            try {
                val response = it.getOrThrow() as HttpResult
                val update = response.data as UpdateResponse
                if (!update.update) return@post

                if (update.coerce) {
                    EventDispatcher.getDefault().post(UpdateEvent(update.message, update.url, update.coerce))
                } else if (Device.isWifiConnected(BaseApplication.instanceOrNull)) {
                    downloadApk(update)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun downloadApk(update: UpdateResponse) {
        val apkFile = AppFiles.getApkFile(update.url)
        // Remove cached APKs other than the one about to be downloaded
        FileUtils.deleteRecursivelyIf(AppFiles.apkCacheDir) {
            it.absolutePath != apkFile.absolutePath
        }
        NetworkManager.download(update.url, apkFile, false, object : DownloadListener2 {
            override fun onSuccess(request: DownloadRequest) {
                super.onSuccess(request)
                EventDispatcher.getDefault().post(UpdateEvent(update.message, apkFile.absolutePath, update.coerce))
            }

            override fun onProgress(
                request: DownloadRequest,
                downloaded: Long,
                total: Long
            ) {
                super.onProgress(request, downloaded, total)
            }

            override fun onFailure(request: DownloadRequest, e: Throwable) {
                super.onFailure(request, e)
            }
        })
    }

}

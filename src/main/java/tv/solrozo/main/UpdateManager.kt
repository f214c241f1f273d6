/*
 * Asks the server whether a newer version exists and announces it through a sticky EventBus event,
 * which a subscriber registered later still receives. A forced update is announced immediately
 * with the remote URL, so the dialog downloads it itself. An optional update is fetched quietly,
 * only over Wi-Fi, and announced afterwards with the local file path. Errors from the check are
 * printed and otherwise ignored.
 */
package tv.solrozo.main

import app.storage.SolrozoFiles
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.DownloadRequest
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.libraries.utils.Device
import tv.solrozo.libraries.utils.FileUtils

object UpdateManager {
    fun checkUpdate() {
        val app = BaseApplication.instance
        val request = UpdateCheckRequest(app.versionCode, app.versionName)
        NetworkManager.request(request, UpdateResponse::class) {
            try {
                val response = it.getOrThrow()
                val update = response.data
                // The server reports no newer version, so nothing is posted.
                if (!update.update) return@request

                if (update.coerce) {
                    EventBus.getDefault().postSticky(UpdateEvent(update.message, update.url, update.coerce))
                } else if (Device.isWifiConnected(BaseApplication.instance)) {
                    downloadApk(update)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun downloadApk(update: UpdateResponse) {
        val apkFile = SolrozoFiles.getApkFile(update.url)
        // Remove cached APKs other than the one about to be downloaded
        FileUtils.deleteRecursivelyIf(SolrozoFiles.apkCacheDir) {
            it.absolutePath != apkFile.absolutePath
        }
        NetworkManager.startDownload(update.url, apkFile, false, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) {
                // The event carries the local absolute path with coerce false, which UpdateDialog
                // installs directly without downloading.
                EventBus.getDefault().postSticky(UpdateEvent(update.message, apkFile.absolutePath, update.coerce))
            }

            override fun onProgress(
                request: DownloadRequest,
                downloaded: Long,
                total: Long
            ) {
            }

            // A failed background download posts nothing, so the user is never shown this update.
            override fun onError(request: DownloadRequest, e: Throwable) {
            }
        })
    }

}

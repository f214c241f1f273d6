/*
 * Dialog that announces an app update and installs it. With a forced update (coerce) it cannot be
 * cancelled, and the button downloads the APK from updateUrl while a progress bar replaces the
 * button and message. It then hands the file to the system installer. Otherwise updateUrl is
 * already a local APK path and the button installs it at once. Download callbacks may arrive after
 * the activity or dialog has gone, so each callback checks the activity first and only touches
 * views through nullable fields.
 */
package tv.solrozo.main

import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import app.storage.SolrozoFiles
import java.io.File
import tv.solrozo.R
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.DownloadRequest
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.utils.FileUtils

class UpdateDialog(
    private val parentActivity: AppCompatActivity,
    private val updateMessage: String,
    private val updateUrl: String,
    private val coerce: Boolean
) : BaseDialog(parentActivity, R.layout.app_update_dialog, !coerce) {

    private var progressBar: ProgressBar? = null
    private var updateButton: Button? = null
    private var messageView: AppCompatTextView? = null

    init {
        // Back presses and outside touches cannot close a forced update dialog, so the user can
        // only proceed through the button.
        setCancelable(!coerce)
        // Clearing the view references on dismiss turns any late download callback's null-safe
        // view updates into no-ops.
        setOnDismissListener {
            progressBar = null
            updateButton = null
            messageView = null
        }
        initViews()
    }

    private fun initViews() {
        messageView = findViewById(R.id.message_text_view)
        messageView?.movementMethod = ScrollingMovementMethod.getInstance()
        updateButton = findViewById(R.id.update_button)
        progressBar = findViewById(R.id.download_progress_bar)

        messageView?.text = updateMessage
        // The button is the only action the dialog offers, and it leads either to a download or
        // straight to installation.
        updateButton?.setOnClickListener(::onUpdateClick)
    }

    private fun onUpdateClick(view: View) {
        // When coerced, the URL is remote and must be downloaded first; otherwise it is a local APK path
        if (coerce) {
            setDownloading(true)
            downloadApk(updateUrl)
            return
        }

        installApk(File(updateUrl))
    }

    private fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The activity is started from the application context rather than an activity, which
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // This authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws for this file.
        val authority = BaseApplication.instance.packageName + ".fileprovider"
        val uriForFile = FileProvider.getUriForFile(BaseApplication.instance, authority, file)
        // The installer reads the APK through a content URI, so it needs temporary read permission
        // on it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive")
        BaseApplication.instance.startActivity(intent)
    }

    private fun setDownloading(downloading: Boolean) {
        if (downloading) {
            updateButton?.visibility = View.GONE
            messageView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
        } else {
            updateButton?.visibility = View.VISIBLE
            messageView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }
    }

    private fun downloadApk(url: String) {
        val apkFile = SolrozoFiles.getApkFile(url)
        // Remove cached APKs other than the one about to be downloaded
        FileUtils.deleteRecursivelyIf(SolrozoFiles.apkCacheDir) {
            it.absolutePath != apkFile.absolutePath
        }

        NetworkManager.startDownload(url, apkFile, false, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) {
                // Once the activity is finishing or destroyed there is no window to update or
                // install from, so the result is dropped.
                if (parentActivity.isFinishing || parentActivity.isDestroyed) return
                parentActivity.runOnUiThread {
                    setDownloading(false)
                    installApk(apkFile)
                }
            }

            override fun onProgress(
                request: DownloadRequest,
                downloaded: Long,
                total: Long
            ) {
                if (parentActivity.isFinishing || parentActivity.isDestroyed) return
                // Totals below 10, including zero or an unknown negative length, are skipped, so
                // the division below never divides by zero.
                if (total < 10) return
                parentActivity.runOnUiThread {
                    // The percentage is computed in Long before narrowing, e.g. 2,500,000 of
                    // 10,000,000 bytes gives 25.
                    progressBar?.progress = (downloaded * 100 / total).toInt()
                }
            }

            override fun onError(request: DownloadRequest, e: Throwable) {
                if (parentActivity.isFinishing || parentActivity.isDestroyed) return
                parentActivity.runOnUiThread {
                    // Restoring the button lets the user retry, which is the only way forward when
                    // the dialog cannot be cancelled.
                    setDownloading(false)
                }
            }
        })
    }

}

package tv.solrozo.base.http

import okhttp3.Call
import okhttp3.Request
import java.io.File

/**
 * A file download: written to "<target>.tmp" and copied onto the target when complete. A forced
 * request never reuses an existing target; a resumed one asks for the bytes after the temp file.
 */
class DownloadRequest(
    val url: String,
    private val target: File,
    private val force: Boolean = false,
    private val resume: Boolean = false,
    private val md5: String? = null,
) {
    private var call: Call? = null
    private var canceled = false

    fun isForce() = force

    fun isResume() = resume

    fun targetFile() = target

    fun tempFile() = File(target.path + ".tmp")

    fun md5() = md5

    fun buildRequest(): Request {
        target.parentFile?.mkdirs()
        val builder = Request.Builder().url(url)
        val temp = tempFile()
        if (resume && temp.exists() && temp.length() > 0) {
            builder.header("Range", "bytes=${temp.length()}-")
        }
        return builder.build()
    }

    @Synchronized
    fun isCanceled() = canceled

    @Synchronized
    fun setCall(call: Call) {
        this.call = call
    }

    @Synchronized
    fun cancel() {
        canceled = true
        call?.cancel()
    }
}

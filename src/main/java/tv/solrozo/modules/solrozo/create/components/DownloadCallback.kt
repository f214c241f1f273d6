package tv.solrozo.modules.solrozo.create.components

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.HttpRequest3

/**
 * 下载回调处理类
 */
class DownloadCallback(
    private val continuation: CancellableContinuation<Unit>
) : HttpCallback {

    override fun onProgress(request: HttpRequest3, downloaded: Long, total: Long) {
        // 不处理下载进度
    }

    /**
     * The continuation is resumed exactly once, on success or error; progress never resumes it.
     */
    override fun onSuccess(request: HttpRequest3) {
        continuation.resume(Unit)
    }

    /**
     * The failure is rethrown in the suspended caller of the download.
     */
    override fun onError(request: HttpRequest3, e: Throwable) {
        continuation.resumeWithException(e)
    }
}

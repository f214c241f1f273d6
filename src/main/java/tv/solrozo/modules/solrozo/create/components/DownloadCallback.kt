/*
 * Bridges HttpCallback download results into a suspended coroutine: success resumes it with Unit,
 * an error resumes it by throwing that exception, and progress is ignored.
 */
package tv.solrozo.modules.solrozo.create.components

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.DownloadRequest

/**
 * 下载回调处理类
 */
class DownloadCallback(
    private val continuation: CancellableContinuation<Unit>
) : HttpCallback {

    override fun onProgress(request: DownloadRequest, downloaded: Long, total: Long) {
        // 不处理下载进度
    }

    override fun onSuccess(request: DownloadRequest) {
        // A continuation resumes only once, so any later success or error callback throws
        // IllegalStateException.
        continuation.resume(Unit)
    }

    override fun onError(request: DownloadRequest, e: Throwable) {
        continuation.resumeWithException(e)
    }
}

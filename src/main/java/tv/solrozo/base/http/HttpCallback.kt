package tv.solrozo.base.http

/**
 * Download events; onSuccess and onError are each reported at most once per request.
 */
interface HttpCallback {
    fun onSuccess(request: DownloadRequest)

    fun onProgress(request: DownloadRequest, writed: Long, total: Long) {}

    fun onError(request: DownloadRequest, e: Throwable)
}

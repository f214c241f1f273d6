package tv.solrozo.base.http

/**
 * Download events; onSuccess and onError are each reported at most once per request.
 */
interface HttpCallback {
    fun onSuccess(request: HttpRequest3)

    fun onProgress(request: HttpRequest3, writed: Long, total: Long) {}

    fun onError(request: HttpRequest3, e: Throwable)
}

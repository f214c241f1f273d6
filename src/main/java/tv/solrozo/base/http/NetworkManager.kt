/*
 * Gives the app one place for HTTP work: it holds OkHttp clients for API calls, plain downloads
 * and downloads whose hosts resolve through CosManager.dns(), and it runs every request
 * asynchronously. Downloads go through enqueueDownload. It skips the network when an acceptable
 * target file already exists. Otherwise it streams the body into a temp file, copies that file
 * over the target, checks the md5 and reports through HttpCallback. The start, force and resume
 * entry points differ only in the DownloadRequest they build, and the suspend and Flow wrappers
 * turn the callbacks into coroutine resumption or channel events. API calls go through request(),
 * which checks the JSON envelope, consults two optional interceptors and delivers a TryResult.
 */
package tv.solrozo.base.http

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat
import tv.solrozo.libraries.utils.MD5Utils

object NetworkManager {

    const val maxRetry = 8
    /**
     * API client used by request(). The private setter means only refreshClient can replace it.
     * Calls created earlier keep running on the instance that made them.
     */
    var client: OkHttpClient = OkHttpClient.Builder()
        .applyTimeout(15L)
        .applyTLS()
        .build().apply {
            // Sets this dispatcher's limit on concurrent in-flight calls to 64. The per-host limit
            // is left unchanged.
            dispatcher.maxRequests = 64
        }
        private set

    /**
     * Built without applyTLS and with applyTimeout(60L). enqueueDownload uses it when useHttpDns
     * is false.
     */
    private val downloadClient: OkHttpClient = OkHttpClient.Builder()
        .applyTimeout(60L)
        .build().apply {
            dispatcher.maxRequests = 64
        }

    /**
     * Resolves hosts through CosManager.dns(). enqueueDownload picks it when useHttpDns is true.
     */
    val httpDnsClient: OkHttpClient = OkHttpClient.Builder()
        .applyTimeout(60L)
        .dns(CosManager.dns())
        .build().apply {
            dispatcher.maxRequests = 64
        }

    /**
     * Sees the raw Response before the success check. Returning true ends request() without
     * calling its callback, so the suspend overload stays suspended until it is cancelled. The
     * body is still closed in the finally block.
     */
    var responseInterceptor: ((HttpRequest, Response) -> Boolean)? = null

    /**
     * Runs only after the header code has passed the 2xx check and before data is extracted.
     * Returning true ends processing without a callback, just as with responseInterceptor.
     */
    var dataInterceptor: ((HttpRequest, ResponseData) -> Boolean)? = null

    /**
     * Called once at start-up.
     */
    fun init() {
        refreshClient()
    }

    /**
     * Sets the OkHttpClient logger to FINE on every call. The API client is rebuilt, with
     * applyTimeout(30L) in place of 15, only when baseUrl is anything other than "Online".
     */
    fun refreshClient() {
        Logger.getLogger(OkHttpClient::class.java.name).level = Level.FINE
        if (BaseApplication.instance.baseUrl != "Online") {
            client = OkHttpClient.Builder()
                .applyTimeout(30L)
                .applyTLS()
                .build().apply {
                    dispatcher.maxRequests = 64
                }
        }
    }

    /**
     * Returns the same request so the caller can cancel it. Exceptions thrown before the call is
     * enqueued, for example from buildRequest or from hashing an existing file, reach onError on
     * the caller's thread.
     */
    fun enqueueDownload(request: DownloadRequest, useHttpDns: Boolean, callback: HttpCallback?): DownloadRequest {
        try {
            // Short-circuit: a non-forced request whose target exists, with no md5 or a matching
            // md5, reports onSuccess at once on the caller's thread and never touches the network.
            if (!request.isForce() && request.targetFile().exists() && (request.md5() == null || request.md5() == MD5Utils.fileMd5(
                    request.targetFile()
                ))
            ) {
                callback?.onSuccess(request)
            } else {
                val httpRequest = request.buildRequest()
                val tempFile = request.tempFile()
                val call = (if (useHttpDns) httpDnsClient else downloadClient).newCall(httpRequest)
                // Checking isCanceled and storing the call under the request's lock lets a cancel
                // that came earlier stop the new call. A canceled call is still enqueued, and
                // OkHttp then fails it through onFailure, so the callback gets onError.
                synchronized(request) {
                    if (request.isCanceled()) {
                        call.cancel()
                    } else {
                        request.setCall(call)
                    }
                }
                call.enqueue(object : Callback {
                    // Partial data from a failed transfer is discarded along with the temp file.
                    override fun onFailure(call: Call, e: IOException) {
                        tempFile.delete()
                        callback?.onError(request, e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            if (response.isSuccessful) {
                                val body = response.body
                                if (body == null) {
                                    callback?.onError(request, DownloadException(response.code, "body is null", "出错了，请稍后再试", request))
                                    return
                                } else {
                                    // OkHttp reports -1 when the length is unknown. For a 206
                                    // reply this is the length of the remaining range, not the
                                    // whole file, and writed also counts only this response's
                                    // bytes.
                                    val total = body.contentLength()
                                    var writed: Long = 0
                                    // With 102400-byte reads, a 1,000,000-byte body gives at least
                                    // 10 onProgress calls. Short reads give more.
                                    val buf = ByteArray(102400)
                                    var len: Int
                                    // Append to the partial file only when the server answered with partial content
                                    BufferedOutputStream(FileOutputStream(tempFile, request.isResume() && response.code == 206)).use { outputStream ->
                                        body.byteStream().use { inputStream ->
                                            do {
                                                len = inputStream.read(buf)
                                                if (len != -1) {
                                                    outputStream.write(buf, 0, len)
                                                    writed += len
                                                    callback?.onProgress(request, writed, total)
                                                }
                                            } while (len != -1)
                                        }
                                        outputStream.flush()
                                    }
                                    // copyTo with overwrite true returns the target File, so
                                    // exists() confirms that the copy landed. The md5 is checked
                                    // on the target after copying. A mismatch deletes the target
                                    // and reports RuntimeException("md5").
                                    if (tempFile.copyTo(request.targetFile(), true).exists()) {
                                        if (request.md5() != null && request.md5() != MD5Utils.fileMd5(request.targetFile())) {
                                            request.targetFile().delete()
                                            callback?.onError(request, RuntimeException("md5"))
                                            return
                                        }
                                    } else {
                                        tempFile.delete()
                                        callback?.onError(request, RuntimeException("rename"))
                                        return
                                    }
                                }
                            } else {
                                callback?.onError(request, DownloadException(response.code, response.message, "出错了，请稍后再试", request))
                                return
                            }
                        } catch (e: Throwable) {
                            // Any failure while streaming or copying becomes onError. The returns
                            // inside try still run the finally block that closes the body.
                            e.printStackTrace()
                            callback?.onError(request, e)
                            return
                        } finally {
                            try {
                                response.body?.close()
                            } catch (e: Throwable) {
                            }
                        }
                        // Reached only after the body has been written, copied and, when an md5 is
                        // given, verified.
                        callback?.onSuccess(request)
                    }
                })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback?.onError(request, e)
        }
        return request
    }

    fun startDownload(url: String, path: File, useHttpDNS: Boolean, callback: HttpCallback?): DownloadRequest {
        // Neither forced nor resumed, so an existing valid file takes the short-circuit in
        // enqueueDownload.
        val request = DownloadRequest(url, path)
        enqueueDownload(request, useHttpDNS, callback)
        return request
    }

    /**
     * Progress is ignored. The coroutine resumes on onSuccess or throws the onError exception.
     * When the file already exists, resume happens synchronously inside this block, before the
     * cancellation handler is registered.
     */
    suspend fun downloadAwait(requestUrl: String, targetFile: File, useHttpDns: Boolean = false) = suspendCancellableCoroutine<Unit> { cont ->
        val request = startDownload(requestUrl, targetFile, useHttpDns, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) = cont.resume(Unit)
            override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {
            }

            override fun onError(request: DownloadRequest, e: Throwable) = cont.resumeWithException(e)
        })
        // Cancelling the coroutine cancels the DownloadRequest. Any exception from cancel is
        // swallowed.
        cont.invokeOnCancellation {
            try {
                request.cancel()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * A cold flow: each collection starts a new download. It completes on success and fails with
     * the error from onError. trySend never suspends, so progress updates that don't fit the
     * channel buffer are dropped.
     */
    fun downloadFlow(url: String, path: File, useHttpDNS: Boolean = false) = callbackFlow<TransferProgress> {
        startDownload(url, path, useHttpDNS, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) {
                close()
            }

            override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {
                try {
                    trySend(TransferProgress(writed, total))
                } catch (e: Throwable) {
                    close(e)
                }
            }

            override fun onError(request: DownloadRequest, e: Throwable) {
                close(e)
            }
        })
        awaitClose()
    }

    fun forceDownload(url: String, path: File, useHttpDNS: Boolean = false, callback: HttpCallback? = null): DownloadRequest {
        // Same as startDownload except that true is passed as the third DownloadRequest argument.
        // The callback defaults to null, so the download can run with no listener.
        val request = DownloadRequest(url, path, true)
        enqueueDownload(request, useHttpDNS, callback)
        return request
    }

    /**
     * Mirrors downloadFlow but starts through forceDownload.
     */
    fun forceDownloadFlow(url: String, path: File, useHttpDNS: Boolean) = callbackFlow<TransferProgress> {
        forceDownload(url, path, useHttpDNS, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) {
                close()
            }

            override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {
                try {
                    trySend(TransferProgress(writed, total))
                } catch (e: Throwable) {
                    close(e)
                }
            }

            override fun onError(request: DownloadRequest, e: Throwable) {
                close(e)
            }
        })
        awaitClose()
    }

    fun resumeDownload(url: String, path: File, useHttpDNS: Boolean, callback: HttpCallback?): DownloadRequest {
        // The fourth argument is true. enqueueDownload appends to the temp file only if isResume()
        // holds and the server answers 206. A 200 reply rewrites the temp file from the start.
        val request = DownloadRequest(url, path, false, true)
        enqueueDownload(request, useHttpDNS, callback)
        return request
    }

    /**
     * Suspend form of resumeDownload, with the same cancellation handling as downloadAwait.
     */
    suspend fun resumeDownloadAwait(requestUrl: String, targetFile: File, useHttpDns: Boolean = false) = suspendCancellableCoroutine<Unit> { cont ->
        val request = resumeDownload(requestUrl, targetFile, useHttpDns, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) = cont.resume(Unit)
            override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {
            }

            override fun onError(request: DownloadRequest, e: Throwable) = cont.resumeWithException(e)
        })
        cont.invokeOnCancellation {
            try {
                request.cancel()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Returns the enqueued Call, or null when building or creating it threw. In that case the
     * callback has already been invoked synchronously with a NetworkException.
     */
    fun <T : BaseModel> request(request: HttpRequest, dataClass: KClass<T>, callback: (TryResult<ApiResponse<T>>) -> Unit): Call? = try {
        client.newCall(request.buildRequest()).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (BaseApplication.instance.debug) {
                        logRequest(request)
                        "onFailure: ${e.message}"
                    }
                    // A canceled call maps to CancelException. Any other IOException is wrapped in
                    // a NetworkException carrying the user-facing message.
                    if (call.isCanceled()) {
                        callback(TryResult(CancelException(request)))
                    } else {
                        callback(TryResult(NetworkException(message = "出错了，请稍后再试", request = request, e = e)))
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (responseInterceptor?.invoke(request, response) == true) {
                            return
                        }
                        if (response.isSuccessful) {
                            // A missing body is reported with code 0. Everything thrown in this
                            // block lands in the catches below: NetworkException instances pass
                            // through unchanged, and anything else is wrapped in a new
                            // NetworkException.
                            val body = response.body ?: throw HttpException(0, null, "出错了，请稍后再试", request)
                            // Reads the whole body into memory once, because the same string is
                            // both logged and parsed.
                            val string = body.string()
                            if (BaseApplication.instance.debug) {
                                logRequest(request)
                                logResponse(string)
                            }
                            // Parsing to JsonObject first keeps the root for ApiResponse and
                            // NetworkBusinessException. A body that is not a JSON object throws
                            // here and gets wrapped.
                            val root = jsonFormat.decodeFromString<JsonObject>(string)
                            val rd = jsonFormat.decodeFromJsonElement<ResponseData>(root)
                            // The accepted range is [200, 300): 200 and 299 pass, while 0 or 300
                            // raise a business exception whose message falls back to "".
                            if (rd.header.code < 200 || rd.header.code >= 300) {
                                throw NetworkBusinessException(rd.header.code, rd.header.message ?: "", rd.header.message ?: "", root, request)
                            }
                            if (dataInterceptor?.invoke(request, rd) == true) {
                                return
                            }
                            val data = rd.data ?: throw NetworkException(message = "出错了，请稍后再试", request = request)
                            // Non-object data is wrapped under "value". For example, 42 becomes
                            // {"value":42}, so BaseModel.create always receives a JsonObject.
                            val jobj = if (data is JsonObject) {
                                data
                            } else {
                                JsonObject(mapOf("value" to data))
                            }
                            callback(TryResult(ApiResponse(BaseModel.create(dataClass, jobj), rd.header, root, response, request)))
                        } else {
                            throw HttpException(response.code, response.message, "出错了，请稍后再试", request)
                        }
                    } catch (e: NetworkException) {
                        callback(TryResult(e))
                    } catch (e: Throwable) {
                        callback(TryResult(NetworkException(message = "出错了，请稍后再试", request = request, e = e)))
                    } finally {
                        // Closes the body on every path, including interceptor returns. Errors
                        // from close are ignored.
                        try {
                            response.body?.close()
                        } catch (e: Throwable) {
                        }
                    }
                }
            })
        }
    } catch (e: NetworkException) {
        // Synchronous failures from buildRequest or newCall go to the callback on the caller's
        // thread.
        callback(TryResult(e))
        null
    } catch (e: Throwable) {
        callback(TryResult(NetworkException(message = "出错了，请稍后再试", request = request, e = e)))
        null
    }

    /**
     * Bridges the callback form to a suspend call. Results that arrive after cancellation are
     * dropped.
     */
    suspend fun <T : BaseModel> request(request: HttpRequest, dataClass: KClass<T>) = suspendCancellableCoroutine<ApiResponse<T>> { cont ->
        val call = this@NetworkManager.request(request, dataClass) { result ->
            if (cont.isCancelled) {
                // Avoids resuming a continuation that has already been cancelled.
                return@request
            }
            try {
                // A failure thrown by getOrThrow becomes the coroutine's exception.
                cont.resume(result.getOrThrow())
            } catch (e: Throwable) {
                cont.resumeWithException(e)
            }
        }
        // Cancelling the coroutine cancels the OkHttp call. The resulting CancelException is then
        // dropped by the isCancelled check. call is null only when the callback has already
        // resumed the coroutine with an exception.
        cont.invokeOnCancellation {
            try {
                call?.cancel()
            } catch (e: Throwable) {
            }
        }
    }
}

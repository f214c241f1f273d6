package tv.solrozo.base.http

import tv.solrozo.base.BusinessException

/**
 * A request that did not give a usable answer. message is the text shown to the user.
 */
open class NetworkException(
    code: Int = 0,
    val httpMessage: String? = null,
    message: String,
    val request: HttpRequest? = null,
    e: Throwable? = null,
) : BusinessException(message, code) {
    init {
        e?.let { initCause(it) }
    }
}

/**
 * The server answered with a header code outside 200..299.
 */
class NetworkBusinessException(
    code: Int,
    message: String,
    override val displayMessage: String?,
    val root: kotlinx.serialization.json.JsonObject,
    request: HttpRequest,
) : NetworkException(code, message, message, request)

/**
 * The HTTP status was not successful, or the body was missing.
 */
class HttpException(
    code: Int,
    httpMessage: String?,
    message: String,
    request: HttpRequest,
) : NetworkException(code, httpMessage, message, request)

/**
 * The call was canceled; nothing is shown for it.
 */
class CancelException(request: HttpRequest) : NetworkException(message = "canceled", request = request) {
    override val displayMessage: String?
        get() = null
}

/**
 * A download answered with an unsuccessful status or no body.
 */
class DownloadException(
    code: Int,
    val httpMessage: String?,
    message: String,
    val request: DownloadRequest,
) : BusinessException(message, code)

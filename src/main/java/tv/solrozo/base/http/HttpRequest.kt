package tv.solrozo.base.http

import kotlinx.serialization.json.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.utils.AppInfo

/**
 * An API call: host + path, queries as query parameters and body as kotlinx-serialized JSON.
 * Without an explicit method a request with a body is a POST, otherwise a GET.
 */
open class HttpRequest(
    val host: HttpConfig,
    val path: String,
    val headers: Map<String, String>? = null,
    val queries: BaseModel? = null,
    val body: BaseModel? = null,
    val method: HTTPMethod = if (body == null) HTTPMethod.GET else HTTPMethod.POST,
) {

    /**
     * The form Java subclasses call: each set bit of mask (bit 0 = host ... bit 5 = method) takes
     * that argument's default.
     */
    constructor(
        host: HttpConfig,
        path: String,
        headers: Map<String, String>?,
        queries: BaseModel?,
        body: BaseModel?,
        method: HTTPMethod?,
        mask: Int,
        marker: Any?
    ) : this(
        host,
        path,
        if (mask and 4 != 0) null else headers,
        if (mask and 8 != 0) null else queries,
        if (mask and 16 != 0) null else body,
        if (mask and 32 != 0 || method == null) {
            if (mask and 16 == 0 && body != null) HTTPMethod.POST else HTTPMethod.GET
        } else method
    )

    fun url(): String {
        val builder = (host.baseUrl + path).toHttpUrl().newBuilder()
        queries?.toJsonObject()?.forEach { (key, value) ->
            value.toPlainString()?.let { builder.addQueryParameter(key, it) }
        }
        return builder.build().toString()
    }

    open fun buildRequest(): Request {
        val builder = Request.Builder().url(url())
        AppInfo.getToken()?.let { builder.header("token", it) }
        headers?.forEach { (key, value) -> builder.header(key, value) }
        val json = (body?.toJsonObject() ?: JsonObject(emptyMap())).toString()
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        when (method) {
            HTTPMethod.GET -> builder.get()
            HTTPMethod.POST -> builder.post(requestBody)
            HTTPMethod.PUT -> builder.put(requestBody)
            HTTPMethod.DELETE -> builder.delete(requestBody)
        }
        return builder.build()
    }
}

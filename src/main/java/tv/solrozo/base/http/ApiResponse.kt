package tv.solrozo.base.http

import kotlinx.serialization.json.JsonObject
import okhttp3.Response

/**
 * A decoded answer: data is the model parsed from the envelope's data, root the whole JSON.
 */
class ApiResponse<out T>(
    val data: T,
    val header: ResponseHeader,
    val root: JsonObject,
    val response: Response?,
    val request: HttpRequest,
)

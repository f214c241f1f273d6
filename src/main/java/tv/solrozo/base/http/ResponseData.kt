package tv.solrozo.base.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The envelope of every API answer: {"header": {code, message}, "data": ..., "meta": {exp, show_popup}}.
 */
@Serializable
class ResponseData(
    val header: ResponseHeader,
    val data: JsonElement? = null,
    @SerialName("meta")
    val extra: ResponseMeta = ResponseMeta(),
)

@Serializable
class ResponseHeader(
    val code: Int,
    val message: String? = null,
)

/**
 * exp is an experience notice; showPopup is a Base64 router command.
 */
@Serializable
class ResponseMeta(
    val exp: String? = null,
    @SerialName("show_popup")
    val showPopup: String? = null,
)

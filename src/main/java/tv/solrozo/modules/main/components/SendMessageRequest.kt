package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends the content as text with amount always fixed at 1.
 */
class SendMessageRequest(type: Int, content: String) : HttpRequest(
    HttpConfig.SolroZoHttp,
    "solrozo/sendMessage",
    requestBody = SendMessageRequestBody(type = type, text = content, amount = 1)
) {
}

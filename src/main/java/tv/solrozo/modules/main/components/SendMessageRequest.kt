/*
 * Posts a text message to one receiver through the primary host.
 */
package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The content always travels as official_content, with message_type fixed at 1.
 */
class SendMessageRequest(receiveId: Int, content: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/sendMessage",
    body = SendMessageRequestBody(receive_id = receiveId, official_content = content, message_type = 1)
) {
}

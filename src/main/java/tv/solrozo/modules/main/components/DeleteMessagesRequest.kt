package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Deletes every message of one type.
 */
class DeleteMessagesRequest(type: MessageType) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/message/all",
    body = DeleteUserMessageRequestBody(type.value),
    method = HTTPMethod.DELETE,
)

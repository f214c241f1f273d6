/*
 * Builds an HTTP request to the sendFlowerToHoldUser path on the primary host, with a body holding
 * the user id, the type's value and the hold user id.
 */
package tv.solrozo.modules.main.chat.message

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

internal class SendFlowerToHoldUserRequest(
    @JvmField val userId: Int,
    val type: SendFlowerType,
    @JvmField val holdUserId: Int
) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/user/sendFlowerToHoldUser",
    body = SendFlowerTOHoldUserRequestBody(userId, type.value, holdUserId)
)

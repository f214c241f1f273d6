/*
 * Request to the primary host's sendFlowerToHoldUser path. Its body carries the user id, the
 * type's value and the held user's id.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SendFlowerToHoldUserRequest(val userId: Int,
                                  private val type: SendFlowerType,
                                  val holdUserId: Int
) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/user/sendFlowerToHoldUser",
  body = SendFlowerTOHoldUserRequestBody(userId, type.value, holdUserId)
) {
  
  fun getType() = type
  
}

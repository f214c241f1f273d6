package tv.solrozo.modules.main.mine

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class SendFlowerToHoldUserRequest(val userId: Int,
                                  private val type: SendFlowerType,
                                  val flowerCount: Int
) : HttpRequest<Any>(
  baseUrl = ApiEnvironment.getApiBaseUrl(),
  path = "solrozo/user/sendFlowerToHoldUser",
  requestBody = SendFlowerTOHoldUserRequestBody(userId, type.value, flowerCount)
) {
  
  /**
   * Gives read access to type, which the constructor keeps private.
   */
  fun getType() = type
  
}

package tv.solrozo.modules.main.login

import tv.solrozo.base.http.BaseHttpRequest
import tv.solrozo.base.http.ApiEnvironment

/**
 * Posts the body to user/wechatLogin under the current API base URL.
 */
class WechatLoginRequest(body: WechatLoginRequestBody) : BaseHttpRequest(
    ApiEnvironment.baseUrl(),
    "user/wechatLogin",
    body = body
)

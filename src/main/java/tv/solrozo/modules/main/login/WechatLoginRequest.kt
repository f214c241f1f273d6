/*
 * Builds an HTTP request for the user/wechatLogin path on the primary host, carrying the given
 * body.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class WechatLoginRequest(body: WechatLoginRequestBody) : HttpRequest(
    HttpConfig.primaryHost(),
    "user/wechatLogin",
    body = body
)

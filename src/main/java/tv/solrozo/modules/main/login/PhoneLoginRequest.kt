package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HttpRequest2
import tv.solrozo.base.http.HttpConfig

/**
 * Uses HttpRequest2 and sends the caller-built body unchanged.
 */
class PhoneLoginRequest(body: PhoneLoginRequestBody) :
    HttpRequest2(HttpConfig.getDefault(), "user/phoneLogin", requestBody = body)

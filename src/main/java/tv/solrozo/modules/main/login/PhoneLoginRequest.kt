package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HttpRequest
import tv.solrozo.base.http.HttpConfig

/**
 * Sends the caller-built body unchanged.
 */
class PhoneLoginRequest(body: PhoneLoginRequestBody) :
    HttpRequest(HttpConfig.primaryHost(), "user/phoneLogin", body = body)

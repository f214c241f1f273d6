/*
 * Sends the same phone-and-code body as BindPhoneRequest, but as a PUT to the
 * solrozo/user/phone/bind path on the primary host.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpRequest
import tv.solrozo.base.http.HttpConfig

class BindPhoneUpdateRequest(phone: String, verifyCode: String) :
    HttpRequest(
        HttpConfig.primaryHost(),
        "solrozo/user/phone/bind",
        body = BindPhoneRequestBody(phone, verifyCode),
        method = HTTPMethod.PUT
    )

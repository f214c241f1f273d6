/*
 * Sends the phone number and verification code to the user/bindphone path on the primary host.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class BindPhoneRequest(phone: String, verifyCode: String) :
    HttpRequest(HttpConfig.primaryHost(), "user/bindphone",
        body = BindPhoneRequestBody(phone, verifyCode))

/*
 * Sends a phone number and code type to the user/verify path on the primary host.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.http.HttpRequest
import tv.solrozo.base.http.HttpConfig

class VerifyCodeRequest(phone: String, codeType: Int) :
    HttpRequest(
        HttpConfig.primaryHost(),
        "user/verify",
        body = GetVerifyCodeBody(phone, codeType)
    )

package tv.solrozo.modules.main.login

import tv.solrozo.base.http.GetApiRequest
import tv.solrozo.base.http.HttpConfig

/**
 * A GET request that still carries the phone and code as its body.
 */
class BindPhoneRequest(phone: String, verifyCode: String) :
    GetApiRequest(HttpConfig.getDefault(), "user/bindphone",
        requestBody = BindPhoneRequestBody(phone, verifyCode))

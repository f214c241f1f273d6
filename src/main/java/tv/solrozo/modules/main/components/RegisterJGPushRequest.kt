package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Registers a push device against the host from HttpConfig.secondaryHost(), not SolroZoHttp.
 */
class RegisterJGPushRequest(
    body: RegisterJGPushRequestBody
) : HttpRequest(
    HttpConfig.secondaryHost(), "main/user/push/device/register", body = body
) {
}

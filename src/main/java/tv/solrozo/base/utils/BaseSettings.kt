package tv.solrozo.base.utils

import tv.solrozo.base.http.ApiEnvironment

/**
 * Policy pages used when the server config carries no agreement URLs; served by the API host.
 */
object BaseSettings {
    val privacyUrl: String
        get() = ApiEnvironment.apiBaseUrl + "files/agreement/privacy.html"

    val userUrl: String
        get() = ApiEnvironment.apiBaseUrl + "files/agreement/user.html"
}

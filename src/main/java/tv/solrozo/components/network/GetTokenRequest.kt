/*
 * Builds an HTTP request to the primary host's user/getqiniuKey path, sending type and key as
 * query values through GetTokenRequestQueries.
 */
package tv.solrozo.components.network

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class GetTokenRequest(type: Int, key: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "user/getqiniuKey",
    queries = GetTokenRequestQueries(type, key)
)

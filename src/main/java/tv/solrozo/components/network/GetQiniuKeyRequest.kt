/*
 * Request for the user/getqiniuKey endpoint on the primary host, sending type and key as queries.
 */
package tv.solrozo.components.network

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class GetQiniuKeyRequest constructor(
    type: Int, key: String
) : HttpRequest(
    HttpConfig.primaryHost(),
    "user/getqiniuKey",
    queries = GetTokenRequestQueries(type, key)
)

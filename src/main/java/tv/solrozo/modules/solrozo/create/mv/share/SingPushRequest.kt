package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpRequest

/**
 * Sent as PUT; the base URL is read when each request is built.
 */
class SingPushRequest(body: SingPushRequestBody) : HttpRequest(
    ApiEnvironment.getApiBaseUrl(), "solrozo/sing/push", body = body
    , method = HTTPMethod.PUT
)

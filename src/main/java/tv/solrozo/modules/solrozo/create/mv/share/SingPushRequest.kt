/*
 * Targets "solrozo/sing/push" on the primary host with a SingPushRequestBody, replacing
 * HttpRequest's default method with PUT.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpRequest

class SingPushRequest(body: SingPushRequestBody) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/sing/push", body = body
    , method = HTTPMethod.PUT
)

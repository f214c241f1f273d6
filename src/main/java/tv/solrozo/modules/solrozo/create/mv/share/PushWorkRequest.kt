/*
 * Targets "solrozo/pushWork" on the primary host with a PushWorkRequestBody, using HttpRequest's
 * default method.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class PushWorkRequest(body: PushWorkRequestBody) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/pushWork", body = body
)

/*
 * Builds a request that carries the given draft update body to the primary host.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class UpdateBeforeCreateWorksRequest(body: UpdateBeforeCreateWorksRequestBody) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/draft/updateBeforeCreateWorks",
    body = body
)

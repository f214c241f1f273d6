package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Sends the draft body to the primary host before a work is created.
 */
class UpdateBeforeCreateWorksRequest(body: UpdateBeforeCreateWorksRequestBody) : HttpRequest(
    apiEnvironment = ApiEnvironment.primaryHost(),
    path = "solrozo/draft/updateBeforeCreateWorks",
    body = body
)

package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the body to solrozo/pushDraft on the base URL of the current API environment.
 */
class PushDraftRequest(body: PushDraftRequestBody) : HttpRequest(ApiEnvironment.baseUrl(), "solrozo/pushDraft", body = body)

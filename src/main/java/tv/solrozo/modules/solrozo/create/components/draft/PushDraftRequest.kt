package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the body to solrozo/pushDraft on the base URL of the current API environment.
 */
class PushDraftRequest(body: PushDraftRequestBody) : HttpRequest(HttpConfig.primaryHost(), "solrozo/pushDraft", body = body)

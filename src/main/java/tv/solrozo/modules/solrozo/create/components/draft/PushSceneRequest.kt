package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the body to solrozo/pushScene on the base URL of the current API environment.
 */
class PushSceneRequest(body: PushSceneRequestBody) : HttpRequest(HttpConfig.primaryHost(), "solrozo/pushScene", body = body)

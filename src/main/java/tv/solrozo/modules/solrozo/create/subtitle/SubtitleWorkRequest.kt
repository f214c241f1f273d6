package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * workId is sent in the body, not in the path.
 */
class SubtitleWorkRequest(val workId: Int): HttpRequest(
    ApiEnvironment.appBaseUrl,
    path = "solrozo/work/subtitle/list",
    body = SubtitleWorkRequestBody(workId)
)

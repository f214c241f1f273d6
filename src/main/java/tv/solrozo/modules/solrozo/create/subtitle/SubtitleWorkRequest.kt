package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * workId is sent in the body, not in the path.
 */
class SubtitleWorkRequest(val workId: Int): HttpRequest(
    HttpConfig.secondaryHost(),
    path = "solrozo/work/subtitle/list",
    body = SubtitleWorkRequestBody(workId)
)

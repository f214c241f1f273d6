package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * page is sent in the body as start, not in the path.
 */
class SubtitleWorkRequest(val page: Int): HttpRequest(
    HttpConfig.secondaryHost(),
    path = "solrozo/work/subtitle/list",
    body = SubtitleWorkRequestBody(page)
)

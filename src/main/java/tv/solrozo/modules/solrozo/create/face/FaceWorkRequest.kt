package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Fetches one page of face works, building its own body from page.
 */
class FaceWorkRequest(val page: Int) : HttpRequest(
    HttpConfig.secondaryHost(), "solrozo/work/face/list",
    body = FaceWorkRequestBody(page)
)

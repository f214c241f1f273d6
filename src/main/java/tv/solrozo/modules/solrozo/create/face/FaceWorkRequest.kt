package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Fetches the face list for one work, building its own body from workId.
 */
class FaceWorkRequest(val workId: Int) : HttpRequest(
    HttpConfig.secondaryHost(), "solrozo/work/face/list",
    body = FaceWorkRequestBody(workId)
)

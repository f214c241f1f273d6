package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Fetches the face list for one work, building its own body from workId.
 */
class FaceWorkRequest(val workId: Int) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(), "solrozo/work/face/list",
    body = FaceWorkRequestBody(workId)
)

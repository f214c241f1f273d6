package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Queries a line-render task. The taskId travels inside TaskIdResponse, passed as responseData.
 */
class CoverRenderLineQueryRequest(taskId: String) : HttpRequest(
    httpConfig = HttpConfig.defaultConfig(),
    path = "solrozo/cover/render/line/query",
    responseData = TaskIdResponse(taskId = taskId),
)

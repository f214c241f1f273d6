/*
 * Polls a line render task on the primary host by task id, sending a TaskIdResponse as the request
 * body.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CoverRenderLineQueryRequest(taskId: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/line/query",
    body = TaskIdResponse(taskId = taskId),
)

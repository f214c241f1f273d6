/*
 * Polls a whole-song render task on the primary host by task id, with a TaskIdResponse as the
 * body.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CoverRenderSongQueryRequest(taskId: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/render/song/query",
    body = TaskIdResponse(taskId = taskId),
)

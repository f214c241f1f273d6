/*
 * Queries a call-word task: the task id goes to the primary host, wrapped in a TaskIdResponse
 * body.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CallWordQueryRequest(taskId: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/lyric/rewrit/call_word/query",
    body = TaskIdResponse(taskId)
)

package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Identified only by taskId; each call sends a single lookup with no other parameters.
 */
class CallWordQueryRequest(taskId: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/lyric/rewrit/call_word/query",
    responseBody = TaskIdResponse(taskId)
)

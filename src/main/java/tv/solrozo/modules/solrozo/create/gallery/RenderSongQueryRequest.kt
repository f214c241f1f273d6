package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Identified only by taskId; each call sends a single lookup with no other parameters.
 */
class RenderSongQueryRequest(taskId: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/cover/render/song/query",
    responseBody = TaskIdResponse(taskId)
)

package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Same shape as the line-render query, but against the song-render path.
 */
class CoverRenderSongQueryRequest(taskId: String) : HttpRequest(
    httpConfig = HttpConfig.defaultConfig(),
    path = "solrozo/cover/render/song/query",
    responseData = TaskIdResponse(taskId = taskId),
)

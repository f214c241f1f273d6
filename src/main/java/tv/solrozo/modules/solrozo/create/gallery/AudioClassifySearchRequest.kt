package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * name and pageNum go in responseData, not requestBodyData. pageNum stays readable on the request.
 */
class AudioClassifySearchRequest(
    name: String,
    val pageNum: Int,
) : HttpRequest(
    httpConfig = HttpConfig.defaultConfig(),
    path = "solrozo/audio/classify/search",
    responseData = GallerySongSearchRequestBody(
        name = name,
        pageNum = pageNum,
    ),
)

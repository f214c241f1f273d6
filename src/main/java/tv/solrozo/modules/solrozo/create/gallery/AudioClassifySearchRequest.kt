/*
 * Searches audio by name on the primary host, sending the name and page number in a song search
 * body; only pageNum stays readable on the request.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AudioClassifySearchRequest(
    name: String,
    val pageNum: Int,
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/search",
    body = GallerySongSearchRequestBody(
        name = name,
        pageNum = pageNum,
    ),
)

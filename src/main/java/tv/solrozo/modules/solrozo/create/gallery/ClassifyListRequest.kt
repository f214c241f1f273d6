package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * page and classifyId are kept as properties so callers can read them back.
 */
class ClassifyListRequest(val page: Int, val classifyId: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/list",
    body = GallerySongRequestBody(classifyId, page)
)

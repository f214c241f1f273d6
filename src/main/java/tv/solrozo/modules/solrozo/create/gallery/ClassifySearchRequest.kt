package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The search name is passed as given; page is kept as a property so callers can read it
 * back.
 */
class ClassifySearchRequest(name: String, val page: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/search",
    body = GallerySongSearchRequestBody(name, page)
)

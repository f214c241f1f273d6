package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * page is kept as a property so callers can read it back from the request.
 */
class ClassifyRecommendRequest(val page: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/classify/recommend",
    body = GallerySongRecommendRequestBody(page)
)

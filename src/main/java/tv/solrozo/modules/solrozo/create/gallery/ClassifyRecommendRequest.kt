package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * classifyId is kept as a property so callers can read it back from the request.
 */
class ClassifyRecommendRequest(val classifyId: Int) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/classify/recommend",
    responseBody = GallerySongRecommendRequestBody(classifyId)
)

package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * The search name is passed as given; classifyId is kept as a property so callers can read it
 * back.
 */
class ClassifySearchRequest(name: String, val classifyId: Int) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/classify/search",
    responseBody = GallerySongSearchRequestBody(name, classifyId)
)

package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * page is passed as given; classifyId is kept as a property so callers can read it back.
 */
class ClassifyListRequest(page: Int, val classifyId: Int) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/classify/list",
    requestBody = GallerySongRequestBody(page, classifyId)
)

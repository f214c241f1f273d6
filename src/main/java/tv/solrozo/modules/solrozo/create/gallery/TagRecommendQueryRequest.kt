package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Identified only by taskId, which is wrapped in TagSubmitResponse rather than TaskIdResponse.
 */
class TagRecommendQueryRequest(taskId: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/tags/recommend/query",
    responseBody = TagSubmitResponse(taskId)
)

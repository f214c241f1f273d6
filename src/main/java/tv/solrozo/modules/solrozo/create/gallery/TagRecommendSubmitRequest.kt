package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * The images list and seq go into TagRecommendReqBody unchanged and in this order.
 */
class TagRecommendSubmitRequest(images: List<String>, seq: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/audio/tags/recommend/submit",
    requestBody = TagRecommendReqBody(images, seq)
)

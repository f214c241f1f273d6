/*
 * Submits images and a seq string for tag recommendation, passed unchanged into
 * TagRecommendReqBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class TagRecommendSubmitRequest(images: List<String>, seq: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/tags/recommend/submit",
    body = TagRecommendReqBody(images, seq)
)

/*
 * Queries a tag recommendation task by id; the id travels in a TagSubmitResponse body.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class TagRecommendQueryRequest(taskId: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/audio/tags/recommend/query",
    body = TagSubmitResponse(taskId)
)

/*
 * Request for tag recommendations, carrying the typed text and song tags as the body, sent to the
 * primary host.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SearchRecommendRequest(text: String, songTag: List<String>) :
    HttpRequest(
        host = HttpConfig.primaryHost(), path = "solrozo/search/tag/recommend", body = SearchRecommendRequestBody(text, songTag)
    )

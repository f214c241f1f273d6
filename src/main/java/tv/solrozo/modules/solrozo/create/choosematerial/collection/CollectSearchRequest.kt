package tv.solrozo.modules.solrozo.create.choosematerial.collection

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the search body to the collected-scene search path .
 */
class CollectSearchRequest(
    private val collectSearchBody: CollectSearchRequestBody
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/scene/search/collected",
    body = collectSearchBody
)

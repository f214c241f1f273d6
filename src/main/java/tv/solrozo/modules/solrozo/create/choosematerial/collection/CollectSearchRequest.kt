package tv.solrozo.modules.solrozo.create.choosematerial.collection

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the search body to the collected-scene search path and yields the raw String response.
 */
class CollectSearchRequest(
    private val collectSearchBody: CollectSearchRequestBody
) : HttpRequest<String>(
    uriDomain = HttpConfig.primaryHost(),
    uriPart = "solrozo/scene/search/collected",
    body = collectSearchBody
)

package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * The page number goes in the page query, not a request body.
 */
class ActivityListRequest(page: Int) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/activity/list",
    pageQuery = PageQuery(page)
)

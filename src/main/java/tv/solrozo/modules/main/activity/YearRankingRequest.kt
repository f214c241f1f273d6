package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Paged source for the year rank list; the page number goes in the page query.
 */
class YearRankingRequest(page: Int) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/activity/year/ranking",
    pageQuery = PageQuery(page)
)

/*
 * Builds the paged request for the yearly ranking, sending the page number as query.
 */
package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class YearRankingRequest(page: Int) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/year/ranking",
    queries = PageQuery(page)
)

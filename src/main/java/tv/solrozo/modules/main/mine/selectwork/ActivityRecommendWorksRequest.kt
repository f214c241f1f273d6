package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the work type's value and the page number for one page of recommended works.
 */
class ActivityRecommendWorksRequest(workType: ActivityWorkType, page: Int) : HttpRequest(
    ApiEnvironment.baseUrl(),
    "solrozo/activityRecommendWorks",
    body = ActivityRecommendWorksRequestBody(workType.value, page)
) {
}

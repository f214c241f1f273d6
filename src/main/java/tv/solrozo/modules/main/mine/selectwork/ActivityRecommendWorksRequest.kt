package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Signs the work up for the activity: posts the work type's value and the work id.
 */
class ActivityRecommendWorksRequest(workType: ActivityWorkType, workId: Int) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/activityRecommendWorks",
    body = ActivityRecommendWorksRequestBody(workType.value, workId)
) {
}

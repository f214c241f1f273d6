/*
 * Requests the activity works list from the primary host, posting only the work type's value.
 */
package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class ActivityWorksListRequest(workType: ActivityWorkType) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/activityWorksList",
    body = ActivityWorksListRequestBody(workType.value)
) {
}

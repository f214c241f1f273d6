package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The scores and rankings of one work entered in an activity.
 */
class WorkDetailRequest(activityId: Int, workId: Int) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/detail",
    body = ActivityWorkDetailRequestBody(activityId, workId)
)

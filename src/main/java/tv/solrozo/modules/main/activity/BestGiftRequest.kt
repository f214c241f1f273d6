package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * userId is optional and defaults to null; it is passed into the body.
 */
class BestGiftRequest(activityId: Int, workId: Int, seq: String, userId: Int? = null) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/diamond/history",
    body = ActivitySeqRequestBody(activityId, workId, seq, userId)
)

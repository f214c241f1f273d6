package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * id is optional and defaults to null; it is passed into the body.
 */
class BestGiftRequest(activityId: Int, index: Int, seq: String, id: Int? = null) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/diamond/history",
    body = ActivitySeqRequestBody(activityId, index, seq, id)
)

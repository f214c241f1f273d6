package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends activity id, work id and seq in the body, with no user id.
 */
class FlowerHistoryRequest(activityId: Int, workId: Int, seq: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/flower/history",
    body = ActivitySeqRequestBody(activityId, workId, seq)
)

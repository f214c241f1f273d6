package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends activity id, index and seq in the body, with no id.
 */
class FlowerHistoryRequest(activityId: Int, index: Int, seq: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/flower/history",
    body = ActivitySeqRequestBody(activityId, index, seq)
)

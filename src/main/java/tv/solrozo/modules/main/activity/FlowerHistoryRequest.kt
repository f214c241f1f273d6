package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Sends activity id, index and seq in the body, with no id.
 */
class FlowerHistoryRequest(activityId: Int, index: Int, seq: String) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/activity/join/flower/history",
    requestBody = ActivitySeqRequestBody(activityId, index, seq)
)

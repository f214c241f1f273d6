package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Body matches FlowerHistoryRequest; only the endpoint path differs.
 */
class PollHistoryRequest(activityId: Int, index: Int, seq: String) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/activity/join/poll/history",
    requestBody = ActivitySeqRequestBody(activityId, index, seq)
)

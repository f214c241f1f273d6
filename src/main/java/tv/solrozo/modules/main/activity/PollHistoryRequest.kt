/*
 * Requests the poll history for one activity work and seq, posting them in the body without a user
 * id.
 */
package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class PollHistoryRequest(activityId: Int, workId: Int, seq: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/join/poll/history",
    body = ActivitySeqRequestBody(activityId, workId, seq)
)

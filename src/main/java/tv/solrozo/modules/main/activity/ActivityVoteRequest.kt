package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Casts the user's vote for a work entered in an activity.
 */
class ActivityVoteRequest(activityId: Int, workId: Int) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/activity/vote",
    body = VoteWorkRequestBody(activityId, workId)
)

package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends a number of one gift, paid in diamonds, to a work entered in an activity.
 */
class SubmitGiftRequest(activityId: Int, workId: Int, giftId: Int, amount: Int) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/gift/send",
    body = SendGiftRequestBody(activityId, workId, giftId, amount)
)

package tv.solrozo.modules.main.activity

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The rules of one activity.
 */
class ActivityRuleRequest(activityId: Int) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/activity/rule",
    queries = RuleQuery(activityId)
)

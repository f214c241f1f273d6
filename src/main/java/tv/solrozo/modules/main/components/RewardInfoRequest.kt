package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * How many rewarded ads the user may still watch today, and the flowers each one brings.
 */
class RewardInfoRequest : HttpRequest(
    HttpConfig.primaryHost(),
    "advertiser/internal/reward/info"
)

package tv.solrozo.base.stat

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends a caller-built body to solrozo/statistics/v2 with the default HTTP config.
 */
class StatisticsRequest(
    body: StatisticsRequestBody
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/statistics/v2",
    body = body
)

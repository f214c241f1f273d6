/*
 * Sends the given BrowserVideoRequestBody to the fixed statistics path on the primary host.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class StatisticsRequest(
    body: BrowserVideoRequestBody,
) : HttpRequest(
        host = HttpConfig.primaryHost(),
        path = "solrozo/statistics/v2",
        body = body,
    )

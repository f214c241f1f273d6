/*
 * Builds a request that sends an AutoFillRequestBody to the karaoke host's autofill/line path,
 * with a body type distinct from the autofill-all requests.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillLineRequest(body: AutoFillRequestBody) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/line",
    body = body,
)

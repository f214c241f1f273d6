package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Autofills a single line.
 */
class AutoFillLineRequest(body: AutoFillRequestBody) : HttpRequest(
    server = ApiEnvironment.mvServer(),
    path = "solrozo/mv/create/autofill/line",
    body = body,
)

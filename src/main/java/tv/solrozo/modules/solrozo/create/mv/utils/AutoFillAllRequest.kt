package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Autofills all lines in one request, with no commit/query pair.
 */
class AutoFillAllRequest(body: AutoFillAllRequestBody) : HttpRequest(
    server = ApiEnvironment.mvServer(),
    path = "solrozo/mv/create/autofill/all",
    body = body,
)

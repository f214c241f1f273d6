package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Polls the autofill-all task by id, sent as query parameters rather than a body.
 */
class AutoFillAllQueryRequest(task_id: String) : HttpRequest(
    server = ApiEnvironment.mvServer(),
    path = "solrozo/mv/create/autofill/all/query",
    queries = AutoFillAllAsyncQueryRequestBody(task_id),
)

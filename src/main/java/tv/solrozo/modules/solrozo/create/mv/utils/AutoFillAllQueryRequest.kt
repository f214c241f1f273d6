/*
 * Builds the autofill/all/query request, wrapping the task id in AutoFillAllAsyncQueryRequestBody
 * for the queries slot, the same shape the face query uses.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillAllQueryRequest(task_id: String) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/all/query",
    queries = AutoFillAllAsyncQueryRequestBody(task_id),
)

/*
 * Builds a request to the autofill/all/face/query path that passes the task id in the queries
 * slot, wrapped in AutoFillAllAsyncQueryRequestBody, rather than as a body.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AutoFillAllFaceQueryRequest(task_id: String) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/autofill/all/face/query",
    queries = AutoFillAllAsyncQueryRequestBody(task_id),
)

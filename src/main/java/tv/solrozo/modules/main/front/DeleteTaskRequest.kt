package tv.solrozo.modules.main.front

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Same body as RetryTaskRequest; only the endpoint path differs.
 */
class DeleteTaskRequest(
    id: Int,
    subId: Int,
    taskId: String
) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/mv/render/face/task/delete",
    body = TaskOperaRequestBody(id, subId, taskId)
)

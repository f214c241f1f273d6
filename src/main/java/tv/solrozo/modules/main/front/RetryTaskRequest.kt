package tv.solrozo.modules.main.front

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Same body as DeleteTaskRequest, naming the task by id, subId and taskId.
 */
class RetryTaskRequest(id: Int, subId: Int, taskId: String) :
    HttpRequest(
        HttpConfig.secondaryHost(),
        "solrozo/mv/render/face/task/retry",
        body = TaskOperaRequestBody(id, subId, taskId)
    )

package tv.solrozo.modules.main.front

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Same body as DeleteTaskRequest, naming the task by draftId, type and taskId.
 */
class RetryTaskRequest(draftId: Int, type: Int, taskId: String) :
    HttpRequest(
        HttpConfig.secondaryHost(),
        "solrozo/mv/render/face/task/retry",
        body = TaskOperaRequestBody(draftId, type, taskId)
    )

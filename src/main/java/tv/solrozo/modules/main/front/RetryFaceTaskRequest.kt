/*
 * Describes a retry call for one face render task, sent to the secondary host.
 */
package tv.solrozo.modules.main.front

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Takes the same three arguments, host and body type as the delete request; only the path differs.
 */
class RetryFaceTaskRequest(draft_id: Int, type: Int, taskId: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/mv/render/face/task/retry",
    body = TaskOperaRequestBody(draft_id, type, taskId),
)

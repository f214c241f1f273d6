/*
 * Builds a request to delete a face render task on the secondary host, naming it by draftId, type
 * and taskId.
 */
package tv.solrozo.modules.main.front

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class DeleteTaskRequest(
    draftId: Int,
    type: Int,
    taskId: String
) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/mv/render/face/task/delete",
    body = TaskOperaRequestBody(draftId, type, taskId)
)

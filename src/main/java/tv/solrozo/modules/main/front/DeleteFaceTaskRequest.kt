/*
 * Describes a delete call for one face render task, sent to the secondary host.
 */
package tv.solrozo.modules.main.front

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Draft id, type and task id travel together in the body type that the retry request also uses.
 */
class DeleteFaceTaskRequest(draft_id: Int, type: Int, taskId: String) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/mv/render/face/task/delete",
    body = TaskOperaRequestBody(draft_id, type, taskId),
)

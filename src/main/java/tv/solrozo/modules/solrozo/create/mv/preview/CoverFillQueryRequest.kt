package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest
import tv.solrozo.modules.solrozo.create.gallery.TaskIdResponse

// 查询填充任务状态
class CoverFillQueryRequest(taskId: String) : HttpRequest(
    apiEnvironment = ApiEnvironment.secondaryHost(),
    path = "/solrozo/cover/fill/query",
    response = TaskIdResponse(taskId)
)

package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest
import tv.solrozo.modules.solrozo.create.gallery.TaskIdResponse

// 查询填充任务状态
class CoverFillQueryRequest(taskId: String) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "/solrozo/cover/fill/query",
    body = TaskIdResponse(taskId)
)

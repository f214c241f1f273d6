package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

// 提交填充请求
class CoverFillSubmitRequest(body: GalleryFillBody) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "/solrozo/cover/fill/submit",
    body = body
)

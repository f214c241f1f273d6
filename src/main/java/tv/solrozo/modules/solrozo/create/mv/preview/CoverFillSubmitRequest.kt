package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

// 提交填充请求
class CoverFillSubmitRequest(body: GalleryFillBody) : HttpRequest(
    apiEnvironment = ApiEnvironment.secondaryHost(),
    path = "/solrozo/cover/fill/submit",
    body = body
)

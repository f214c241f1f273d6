package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The page goes into the request body as start; limit keeps its default page size.
 */
class SubtitleListRequest(
    type: Int,
    title: String,
    shape: Int,
    page: Int
    ): HttpRequest(
    HttpConfig.secondaryHost(),
    path = "solrozo/template/subtitle/list",
    body = SubtitleItemRequestBody(
        type = type,
        title = title,
        shape = shape,
        start = page,
    )
)

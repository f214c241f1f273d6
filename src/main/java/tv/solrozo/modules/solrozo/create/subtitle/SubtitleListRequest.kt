package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The paging values go into the request body as page and page_size.
 */
class SubtitleListRequest(
    type: Int,
    title: String,
    page: Int,
    pageSize: Int
    ): HttpRequest(
    HttpConfig.secondaryHost(),
    path = "solrozo/template/subtitle/list",
    body = SubtitleItemRequestBody(
        type = type,
        title = title,
        page = page,
        page_size = pageSize,
    )
)

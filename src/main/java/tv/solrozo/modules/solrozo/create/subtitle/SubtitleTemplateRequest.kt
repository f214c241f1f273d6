package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Arguments pass by position, so their order must match SubtitleItemRequestBody's constructor.
 */
class SubtitleTemplateRequest(type: Int, title: String, page: Int, pageSize: Int) : HttpRequest(
    baseURL = HttpConfig.baseUrl(),
    relativeURL = "solrozo/template/subtitle/list",
    requestBody = SubtitleItemRequestBody(
        type, title, page, pageSize
    )
)

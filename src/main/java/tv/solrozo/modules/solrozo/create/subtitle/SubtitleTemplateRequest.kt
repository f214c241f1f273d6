/*
 * Describes a request for the subtitle template list, addressed to the primary host taken from
 * HttpConfig.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The four arguments pass unchanged, in the same order, into SubtitleItemRequestBody.
 */
class SubtitleTemplateRequest(type: Int, title: String, shape: Int, start: Int) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/template/subtitle/list",
    body = SubtitleItemRequestBody(
        type, title, shape, start
    )
)

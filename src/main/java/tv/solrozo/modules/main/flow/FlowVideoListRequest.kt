package tv.solrozo.modules.main.flow

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * The caller supplies the path. A null lang is passed on as is.
 */
class FlowVideoListRequest(urlPath: String, lang: String?) : HttpRequest(
    baseUrl = ApiEnvironment.apiBaseUrl,
    urlPath = urlPath,
    queries = FlowVideoListRequestQueries(lang = lang),
)

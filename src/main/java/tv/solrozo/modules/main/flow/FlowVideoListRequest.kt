package tv.solrozo.modules.main.flow

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The caller supplies the path. A null cursor asks for the first page.
 */
class FlowVideoListRequest(urlPath: String, cursor: String?) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = urlPath,
    queries = FlowVideoListRequestQueries(seq = cursor),
)

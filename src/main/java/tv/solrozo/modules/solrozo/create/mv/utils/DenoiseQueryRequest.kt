package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * 降噪查询
 */
class DenoiseQueryRequest(
    val id: String,
) : HttpRequest(
    server = ApiEnvironment.singServer(),
    path = "solrozo/sing/denoise/query",
    queries = DenoiseQueryRequestQueries(
        id,
    ),
)

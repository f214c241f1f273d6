package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 降噪查询
 */
class DenoiseQueryRequest(
    val id: String,
) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/sing/denoise/query",
    queries = DenoiseQueryRequestQueries(
        id,
    ),
)

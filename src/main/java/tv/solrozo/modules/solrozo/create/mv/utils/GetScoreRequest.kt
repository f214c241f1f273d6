package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Asks the mv server for the lyrics score. ScoreUpdateCallback reads the reply.
 */
class GetScoreRequest(body: GetScoreRequestBody) : HttpRequest(
    server = ApiEnvironment.mvServer(),
    path = "solrozo/mv/create/lyrics_score",
    body = body,
)

/*
 * Builds a request that sends a GetScoreRequestBody to the karaoke host's lyrics_score path.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class GetScoreRequest(body: GetScoreRequestBody) : HttpRequest(
    host = HttpConfig.karaokeHost(),
    path = "solrozo/mv/create/lyrics_score",
    body = body,
)
